/*
 * Function0 that forwards to one of ExitCouponDialog's callbacks, read at call time. Kind 0 calls
 * the confirm callback and any other kind calls the cancel callback.
 */
package com.garbeto.aicraft.ui.personal.vip;

import kotlin.Unit;

public final class ExitCouponCallback implements kotlin.jvm.functions.Function0<Unit> {
    public final int kind;

    public ExitCouponCallback(ExitCouponDialog exitCouponDialog, int i) {
        this.kind = i;
        this.dialog = exitCouponDialog;
    }

    public final ExitCouponDialog dialog;

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                kotlin.jvm.functions.Function0<Unit> onConfirm = this.dialog.getOnConfirm();
                // A null callback is skipped and Unit is returned either way, so an unset handler
                // makes the call a no-op.
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
                return Unit.INSTANCE;
            default:
                kotlin.jvm.functions.Function0<Unit> onCancel = this.dialog.getOnCancel();
                if (onCancel != null) {
                    onCancel.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
