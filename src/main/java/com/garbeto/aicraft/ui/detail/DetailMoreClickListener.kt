/*
 * Runs one of the detail more-dialog's actions on tap, and kind picks which. 0 deletes the user's
 * own creation. 1 saves the media at imageUrl with a StreamMergeTask on a new thread while a
 * MergeDialogFragment shows progress. 2 opens feedback for creationId, and any other value only
 * dismisses. The save path ends through DetailMergeCallback, which dismisses both dialogs.
 */
package com.garbeto.aicraft.ui.detail

import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garbeto.aicraft.ui.personal.mycreations.MergeDialogFragment
import app.ui.dialog.openFeedback
import com.garbeto.aicraft.util.OneKeyLoginHelper
import com.garbeto.aicraft.util.MediaUtils
import com.garbeto.aicraft.util.StreamMergeTask
import com.garbeto.aicraft.util.AppUtil.reportDetailedWorkClick
import com.garbeto.aicraft.util.AppUtil.reportMyDetailedWorkClick
import kotlinx.coroutines.launch

class DetailMoreClickListener(
    private val dialog: DetailMoreDialog,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val helper by OneKeyLoginHelper.lazyInstance
                // Deletion runs as a suspend call in the dialog's lifecycleScope, and this branch
                // does not dismiss the dialog itself.
                dialog.context.reportMyDetailedWorkClick("我的作品详情页_删除")
                dialog.lifecycleScope.launch { dialog.deleteSelfCreationsAction() }
            }

            1 -> {
                // Save the creation on a background thread
                val helper by OneKeyLoginHelper.lazyInstance
                (dialog.context as ContextWrapper?).reportDetailedWorkClick(
                    "首页作品详情页_保存", dialog.creationId.toString()
                )
                val getUrl = dialog.imageUrl
                // With a null imageUrl only the click report happens: no progress dialog is shown
                // and the more dialog stays open.
                if (getUrl != null) {
                    val composeDialog = MergeDialogFragment()
                    composeDialog.show(dialog.childFragmentManager, "video_compose")
                    val mediaUtil = MediaUtils()
                    val callback = DetailMergeCallback(dialog, composeDialog)
                    val merge = StreamMergeTask(
                        mediaUtil, dialog.type == 1, getUrl, null, dialog.context?.contentResolver, callback, true
                    )
                    Thread(merge).start()
                }
            }

            2 -> {
                // Feedback opens only when both context and creationId are non-null, but the
                // dialog is dismissed either way.
                dialog.context?.let { context ->
                    dialog.creationId?.let { id -> (context as ContextWrapper).openFeedback(id) }
                }
                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }
}
