/*
 * Restart callback shared by composables of AiDubActivity and three fragments. It captures up to
 * two object arguments, a boolean and the changed flags. When the runtime invokes it with a
 * Composer, kind picks both the owner's type and the method to call with those arguments.
 */
package com.garbeto.aicraft.ui.digihost;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garbeto.aicraft.model.home.TemplatesByClass;
import com.garbeto.aicraft.model.templates.TemplateInfoDataV2DoubleItem;
import com.garbeto.aicraft.model.templates.TemplateInfoDataV2SingleItem;
import com.garbeto.aicraft.ui.base.BaseFragment;
import com.garbeto.aicraft.ui.home.HomeListState;
import com.garbeto.aicraft.ui.home.TemplateListFragment;
import com.garbeto.aicraft.ui.templates.dantu.DantuTemplateFragment;
import com.garbeto.aicraft.ui.templates.shuangtu.ShuangTuTemplateFragment;

import kotlin.Unit;

// Restarts a composable of the owner; kind selects the owner type and method.
public final class ComposeCallbackWrapper implements functions.SuspendAction {
    /**
     * 0 is AiDubActivity.dubActorCategoryItem, 1 is TemplateListFragment and 2 is
     * DantuTemplateFragment; every other value reaches ShuangTuTemplateFragment.
     */
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final int changed;

    /**
     * Kind is passed in here and must agree with the fragment's class and with the types of first
     * and second. A mismatch, such as kind 1 on a DantuTemplateFragment, throws ClassCastException
     * in invoke, not here.
     */
    public ComposeCallbackWrapper(BaseFragment fragment, Object first, Object second, boolean flag, int changed, int kind) {
        this.kind = kind;
        this.owner = fragment;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.changed = changed;
    }

    /**
     * Always kind 0; the callback goes into second and the string into first, the reverse of the
     * parameter order.
     */
    public ComposeCallbackWrapper(AiDubActivity aiDubActivity, String str, boolean flag, functions.ZeroArgFunction zeroArgFunction, int changed) {
        this.kind = 0;
        this.owner = aiDubActivity;
        this.first = str;
        this.flag = flag;
        this.second = zeroArgFunction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Computed once before the switch by setting bit 0, the force bit, and normalizing the
        // result, so changed 0 becomes updateChangedFlags(1).
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (this.kind) {
            case 0:
                ((AiDubActivity) this.owner).dubActorCategoryItem((String) this.first, this.flag, (functions.ZeroArgFunction) this.second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                ((TemplateListFragment) this.owner).templateListContent((TemplatesByClass) this.first, (HomeListState) this.second, this.flag, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                ((DantuTemplateFragment) this.owner).imageVideoContent((BoxScopeInstance) this.first,
                        (TemplateInfoDataV2SingleItem) this.second,
                        this.flag,
                        composer,
                        updateChangedFlags);
                return Unit.INSTANCE;
            default:
                ((ShuangTuTemplateFragment) this.owner).imageVideoContent((BoxScopeInstance) this.first,
                        (TemplateInfoDataV2DoubleItem) this.second,
                        this.flag,
                        composer,
                        updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
