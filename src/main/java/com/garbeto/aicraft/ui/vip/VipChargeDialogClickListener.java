/*
 * Click handler for VipChargeDialog buttons: mode 0 opens the VIP page through AppUtil and then
 * closes the dialog, and any other mode just closes it.
 */
package com.garbeto.aicraft.ui.vip;

import android.content.Context;
import android.view.View;

import com.garbeto.aicraft.util.AppUtil;

public final class VipChargeDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final VipChargeDialog dialog;

    public VipChargeDialogClickListener(VipChargeDialog vipChargeDialog, int i) {
        this.mode = i;
        this.dialog = vipChargeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                VipChargeDialog vipChargeDialog = this.dialog;
                Context context = vipChargeDialog.getContext();
                // getContext can be null once the dialog is detached; the page launch is skipped
                // then, but dismiss below still runs.
                if (context != null) {
                    AppUtil.INSTANCE.openVipPage(context, false, null, "非会员_去开通");
                }
                vipChargeDialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
