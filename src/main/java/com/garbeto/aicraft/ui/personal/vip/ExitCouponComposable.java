/*
 * Routes a Composer call to one of ExitCouponDialog's composable sections chosen by kind: 0
 * renders content, 1 renders actions, and 2 or any other value renders footer. It returns Unit
 * after the call.
 */
package com.garbeto.aicraft.ui.personal.vip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ExitCouponComposable implements functions.SuspendAction {
    public final int kind;

    /**
     * The second argument is flags and the third is kind.
     */
    public ExitCouponComposable(ExitCouponDialog exitCouponDialog, int i, int i2) {
        this.kind = i2;
        this.dialog = exitCouponDialog;
        this.flags = i;
    }

    public final ExitCouponDialog dialog;

    public final int flags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // Each branch ORs bit 0 into flags before updateChangedFlags, so stored flags 4
                // arrive as updateChangedFlags(5).
                this.dialog.content(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 1:
                this.dialog.actions(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 2:
                this.dialog.footer(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            default:
                this.dialog.footer(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
