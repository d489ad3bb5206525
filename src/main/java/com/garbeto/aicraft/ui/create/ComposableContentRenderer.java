/*
 * Lets Compose re-run one of five fragment composables when their recompose scope is invalidated.
 * A fragment builds this object with a reference to itself, the composable's argument, an index
 * and its changed flags. Later, invoke calls the matching fragment method with a fresh Composer.
 * Each case casts fragment and argument to the types that switchIndex implies, so the two must
 * match.
 */
package com.garbeto.aicraft.ui.create;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garbeto.aicraft.ui.base.BaseFragment;
import com.garbeto.aicraft.ui.home.HomeFragment;
import com.garbeto.aicraft.ui.make.lipsync.AiLipSyncFragment;
import com.garbeto.aicraft.ui.personal.MyBaseFragment;
import com.garbeto.aicraft.ui.personal.vip.OpenVipFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda shared by composables of several fragments; {@code switchIndex} selects
 * which fragment method is called again with the captured argument.
 */
public final class ComposableContentRenderer implements Function2 {
    public final int switchIndex;
    public final BaseFragment fragment;
    public final Object argument;
    public final int index;
    public final int changedFlags;

    public ComposableContentRenderer(BaseFragment fragment, Object argument, int index, int changedFlags, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = fragment;
        this.argument = argument;
        this.index = index;
        this.changedFlags = changedFlags;
    }

    /**
     * Shortcut for the create-entrance banner: switchIndex is fixed at 0, so invoke calls
     * makeBannerByImgType with the String argument.
     */
    public ComposableContentRenderer(CreateEntranceFragment f, int i, String a, int c) {
        this.switchIndex = 0;
        this.fragment = f;
        this.index = i;
        this.argument = a;
        this.changedFlags = c;
    }

    @Override
    public final Object invoke(Object composer, Object intFlag) {
        Composer comp = (Composer) composer;
        // Sets bit 0 of the captured flags before they pass through updateChangedFlags, so
        // captured flags of 6 become 7. As in the usual Compose restart pattern, that low bit
        // marks the call as forced, so it runs even when the arguments are unchanged.
        int newFlags = changedFlags | 1;
        int l = RecomposeScopeImplKt.updateChangedFlags(newFlags);
        // Case 0 passes the Composer before index, while the other cases pass index first,
        // matching each method's own parameter order. Any switchIndex outside 0 to 3 falls to the
        // OpenVipFragment branch.
        switch (switchIndex) {
            case 0: {
                ((CreateEntranceFragment) fragment).makeBannerByImgType((String) argument, comp, index, l);
                break;
            }
            case 1: {
                ((HomeFragment) fragment).bannerItem((List) argument, index, comp, l);
                break;
            }
            case 2: {
                ((AiLipSyncFragment) fragment).audioDurationComposable((BoxScopeInstance) argument, index, comp, l);
                break;
            }
            case 3: {
                ((MyBaseFragment) fragment).emptyCreationsView((BoxScopeInstance) argument, index, comp, l);
                break;
            }
            default: {
                ((OpenVipFragment) fragment).bannerItem((List) argument, index, comp, l);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
