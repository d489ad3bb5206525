/*
 * Handles the three buttons of ChooseWatermarkDialog. Two buttons call the dialog's
 * mergeMusicWithVideo with the creation detail, a flag derived from its imgVideo, and whether to
 * keep the watermark. The other button dismisses the dialog. The no-watermark path is gated by the
 * dialog's hasVip and otherwise opens the VIP page.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

import android.content.Context;
import android.view.View;

import com.garbeto.aicraft.model.detail.CreationDetailData;
import com.garbeto.aicraft.util.AppUtil;

// Buttons of the watermark dialog: 0 saves with watermark, 1 saves without (VIP only), otherwise closes.
public final class WatermarkDialogClickListener implements View.OnClickListener {
    public final int classId;
    public final ChooseWatermarkDialog dialog;

    public WatermarkDialogClickListener(ChooseWatermarkDialog chooseWatermarkDialog, int i) {
        this.classId = i;
        this.dialog = chooseWatermarkDialog;
    }

    @Override
    public final void onClick(View it) {
        // Starts false and is set only when imgVideo is exactly 1, so a null detail, a null
        // imgVideo, or any other value such as 2 gives false.
        boolean z = false;
        switch (this.classId) {
            case 0:
                // A click before creationDetail is set does nothing, and the dialog stays open.
                if (this.dialog.creationDetail != null) {
                    ChooseWatermarkDialog chooseWatermarkDialog = this.dialog;
                    CreationDetailData creationDetailData = chooseWatermarkDialog.creationDetail;
                    if (creationDetailData != null) {
                        Integer imgVideo = creationDetailData.getImgVideo();
                        if (imgVideo != null && imgVideo.intValue() == 1) {
                            z = true;
                        }
                    }
                    // Third argument true keeps the watermark. Example: imgVideo 1 gives
                    // mergeMusicWithVideo(true, detail, true).
                    chooseWatermarkDialog.mergeMusicWithVideo(z, creationDetailData, true);
                }
                break;
            case 1:
                // Only VIP users reach the no-watermark merge. Others are sent to the VIP page
                // instead.
                if (this.dialog.hasVip) {
                    if (this.dialog.creationDetail != null) {
                        ChooseWatermarkDialog chooseWatermarkDialog2 = this.dialog;
                        CreationDetailData creationDetailData2 = chooseWatermarkDialog2.creationDetail;
                        if (creationDetailData2 != null) {
                            Integer imgVideo2 = creationDetailData2.getImgVideo();
                            if (imgVideo2 != null && imgVideo2.intValue() == 1) {
                                z = true;
                            }
                        }
                        // Third argument false requests output without the watermark. The first
                        // argument follows the same imgVideo rule as the first button.
                        chooseWatermarkDialog2.mergeMusicWithVideo(z, creationDetailData2, false);
                    }
                } else {
                    Context context = this.dialog.getContext();
                    // getContext can be null once the dialog is detached. The VIP page is then
                    // skipped silently.
                    if (context != null) {
                        // Passes the current hasVip, which is always false on this branch, no
                        // extra data, and a fixed source label string.
                        AppUtil.INSTANCE.openVipPage(context, this.dialog.hasVip, null, "保存-无水印开通会员");
                    }
                }
                break;
            default:
                this.dialog.dismiss();
                break;
        }
    }
}
