/*
 * Handles clicks in EnterCouponDialog. Kind 0 runs the dialog's use-now callback, any other kind
 * runs its dismiss callback, and both then close the dialog.
 */
package com.garbeto.aicraft.ui.personal.vip;

import android.view.View;

public final class EnterCouponClickListener implements View.OnClickListener {
    public final int kind;

    public EnterCouponClickListener(EnterCouponDialog enterCouponDialog, int i) {
        this.kind = i;
        this.dialog = enterCouponDialog;
    }

    public final EnterCouponDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EnterCouponDialog dialog = this.dialog;
                // The callback runs before dismiss() and is invoked without a null check.
                dialog.getOnUseNow().invoke();
                dialog.dismiss();
                break;
            default:
                EnterCouponDialog dialog2 = this.dialog;
                dialog2.getOnDismiss().invoke();
                dialog2.dismiss();
                break;
        }
    }
}
