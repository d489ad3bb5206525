/*
 * Click handler for VipChargeWithFreeTryDialog with three outcomes by mode: 0 opens the VIP page,
 * 1 runs the dialog's free-try handler, and any other value only closes it. Every branch ends by
 * dismissing the dialog.
 */
package com.garbeto.aicraft.ui.vip;

import android.content.Context;
import android.view.View;

import com.garbeto.aicraft.util.AppUtil;

public final class VipChargeWithFreeTryDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final VipChargeWithFreeTryDialog dialog;

    public VipChargeWithFreeTryDialogClickListener(VipChargeWithFreeTryDialog vipChargeWithFreeTryDialog, int i) {
        this.mode = i;
        this.dialog = vipChargeWithFreeTryDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                VipChargeWithFreeTryDialog vipChargeWithFreeTryDialog = this.dialog;
                Context context = vipChargeWithFreeTryDialog.getContext();
                // Skipped when the dialog no longer has a context; the dialog is still dismissed
                // below.
                if (context != null) {
                    AppUtil.INSTANCE.openVipPage(context, false, null, "非会员_去开通");
                }
                vipChargeWithFreeTryDialog.dismiss();
                return;
            case 1:
                VipChargeWithFreeTryDialog vipChargeWithFreeTryDialog2 = this.dialog;
                // The handler is invoked before dismiss, so it runs while the dialog is still
                // shown.
                vipChargeWithFreeTryDialog2.getFreeTryHandler().invoke();
                vipChargeWithFreeTryDialog2.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
