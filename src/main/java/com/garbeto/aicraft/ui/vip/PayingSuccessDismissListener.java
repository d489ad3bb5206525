/*
 * Click handler that closes a PayingSuccessDialog; the mode integer picks a branch, and in the
 * shown code every branch only calls dismiss.
 */
package com.garbeto.aicraft.ui.vip;

import android.view.View;

public final class PayingSuccessDismissListener implements View.OnClickListener {
    public final int mode;
    public final PayingSuccessDialog dialog;

    public PayingSuccessDismissListener(PayingSuccessDialog payingSuccessDialog, int i) {
        this.mode = i;
        this.dialog = payingSuccessDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 and any other value behave alike.
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
