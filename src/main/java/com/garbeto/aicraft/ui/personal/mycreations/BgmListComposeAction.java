/*
 * Restart lambda that Compose calls to re-run one of two composables on a captured
 * BgmListFragment. It supplies the new Composer and a changed mask built from the mask captured at
 * the original call.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

// Recomposition callback for BgmListFragment composables; classId selects which composable is re-invoked.
public final class BgmListComposeAction implements Function2<Object, Object, Object> {
    /**
     * Changed mask from the original call. It is reused on every restart instead of the mask that
     * Compose passes in.
     */
    public final int changed;
    public final int classId;
    public final BgmListFragment fragment;

    public BgmListComposeAction(BgmListFragment bgmListFragment, int changed, int classId) {
        this.classId = classId;
        this.fragment = bgmListFragment;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int updatedFlags;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        switch (this.classId) {
            case 0:
                // ORs 1 into the captured mask and passes it through updateChangedFlags, so the
                // re-invoked composable gets a restart-adjusted mask. Example: changed 0b0110
                // becomes 0b0111 before normalising.
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.fragment.BgmStyleListComposable(composer, updatedFlags);
                // Returns Unit.INSTANCE because the Kotlin Function2 contract expects a value.
                return Unit.INSTANCE;
            default:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.fragment.BgmHeader(composer, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
