/*
 * Replays OpenVipFragment.openVipScreen when Compose restarts it, passing the Composer and the
 * stored change bits with bit 0 set. Kinds 0, 1 and any other value all make this same call.
 */
package com.garbeto.aicraft.ui.personal.vip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class OpenVipNavComposable implements F1.n {
    public final OpenVipFragment fragment;
    public final int changedFlags;
    public final int kind;

    public OpenVipNavComposable(OpenVipFragment fragment, int changedFlags, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Each branch computes updateChangedFlags(changedFlags | 1) and calls openVipScreen, so
        // for flags 0 every kind passes updateChangedFlags(1).
        switch (kind) {
            case 0:
                OpenVipFragment fragment = this.fragment;
                int changedFlags = this.changedFlags;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                fragment.openVipScreen(composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                OpenVipFragment fragment2 = this.fragment;
                int changedFlags2 = this.changedFlags;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2 | 1);
                fragment2.openVipScreen(composer, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                OpenVipFragment fragment3 = this.fragment;
                int changedFlags3 = this.changedFlags;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags3 | 1);
                fragment3.openVipScreen(composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
