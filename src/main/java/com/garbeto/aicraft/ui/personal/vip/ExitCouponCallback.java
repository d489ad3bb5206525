package com.garbeto.aicraft.ui.personal.vip;

import kotlin.Unit;

/**
 * Kind 0 forwards to onConfirm; any other kind forwards to onCancel.
 */
public final class ExitCouponCallback implements functions.ZeroArgFunction {
    public final int kind;

    public ExitCouponCallback(ExitCouponDialog exitCouponDialog, int i) {
        this.kind = i;
        this.dialog = exitCouponDialog;
    }

    public final ExitCouponDialog dialog;

    @Override
    public final Object invoke() {
        // Either callback may be null; in that case nothing runs and Unit is still returned.
        switch (this.kind) {
            case 0:
                functions.ZeroArgFunction onConfirm = this.dialog.onConfirm;
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
                return Unit.INSTANCE;
            default:
                functions.ZeroArgFunction onCancel = this.dialog.onCancel;
                if (onCancel != null) {
                    onCancel.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
