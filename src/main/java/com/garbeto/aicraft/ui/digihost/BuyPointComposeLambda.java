/*
 * Restart callback for two composables of the buy-point screen. Each constructor fixes kind and
 * what target holds: a ZeroArgFunction for kind 0, or the BuyPointActivity for kind 1. invoke
 * casts target back to that type and calls the composable with the captured value and flags.
 */
package com.garbeto.aicraft.ui.digihost;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garbeto.aicraft.ui.personal.vip.BuyPointActivity;

import kotlin.Unit;

// Restarts either the title bar or the point surplus card; kind selects which.
public final class BuyPointComposeLambda implements functions.SuspendAction {
    /**
     * Set only by the constructors, 0 for the title bar and 1 for the surplus card, so the cast of
     * target in invoke matches what was stored.
     */
    public final int kind;
    /**
     * Title resource for kind 0, or the int handed to pointSurplusCard for kind 1.
     */
    public final int value;
    public final Object target;
    public final int changed;

    public BuyPointComposeLambda(BuyPointActivity buyPointActivity, int value, int changed) {
        this.kind = 1;
        this.target = buyPointActivity;
        this.value = value;
        this.changed = changed;
    }

    public BuyPointComposeLambda(int value, int changed, functions.ZeroArgFunction zeroArgFunction) {
        this.kind = 0;
        this.value = value;
        this.target = zeroArgFunction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObject;
                Object obj = this.target;
                // SimpleTitleBar takes the title resource first and the back callback second.
                CommonComponentsKt.SimpleTitleBar(this.value, (functions.ZeroArgFunction) obj, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerObject;
                ((BuyPointActivity) this.target).pointSurplusCard(this.value, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
