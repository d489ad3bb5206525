/*
 * Click handler for the two buttons of PermissionPreConfirmDialog2: option 0 cancels and any other
 * value agrees. Either way the dialog is dismissed, and if it has a parent fragment a Bundle with
 * a boolean "confirm" is posted under the result key "permission_pre_confirm".
 */
package com.garbeto.aicraft.ui.make;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;

import com.blankj.utilcode.util.SPUtils;

public final class PermissionConfirmClickListener implements View.OnClickListener {
    /**
     * Chosen by the caller for each button; only 0 is treated as cancel.
     */
    public final int option;
    public final PermissionPreConfirmDialog2 dialog;

    public PermissionConfirmClickListener(PermissionPreConfirmDialog2 dialog, int option) {
        this.option = option;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (option) {
            case 0: {
                // 取消
                dialog.dismiss();

                // 向父Fragment发送结果
                Fragment parentFragment = dialog.getParentFragment();
                // Without a parent fragment no result is sent, so no listener learns of the
                // cancel.
                if (parentFragment != null) {
                    Bundle result = new Bundle();
                    result.putBoolean("confirm", false);
                    FragmentKt.setFragmentResult(parentFragment, "permission_pre_confirm", result);
                }
                break;
            }
            default: {
                // 同意：记录已确认相机权限
                SPUtils.getInstance("ngai", 0).put("key_confirm_permissions_camera", true);
                dialog.dismiss();

                // 向父Fragment发送结果
                Fragment parentFragment = dialog.getParentFragment();
                if (parentFragment != null) {
                    Bundle result = new Bundle();
                    result.putBoolean("confirm", true);
                    FragmentKt.setFragmentResult(parentFragment, "permission_pre_confirm", result);
                }
                break;
            }
        }
    }
}
