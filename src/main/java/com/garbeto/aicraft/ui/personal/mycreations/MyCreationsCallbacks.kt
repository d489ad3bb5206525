/*
 * Picks its behaviour by kind: 0 and 1 return a ChooseMusicUiState copy with loading stopped and a
 * fixed error for the style or music list, 2 shows a ToastMessage as a toast, and any other kind
 * opens the VIP page from a View.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.model.ToastMessage
import com.garbeto.aicraft.util.AppUtil

internal class MyCreationsCallbacks(private val kind: Int) : (Any?) -> Any {
    override operator fun invoke(p1: Any?): Any = when (kind) {
        0 -> (p1 as ChooseMusicUiState).copy(styleLoading = false, styleLoadError = "暂无内容")
        1 -> (p1 as ChooseMusicUiState).copy(musicListLoading = false, musicListLoadError = "暂无内容")
        2 -> ToastUtils.showShort((p1 as ToastMessage).showingMessage)
        else -> {
            val context = (p1 as View).context
            if (context != null) {
                AppUtil.openVipPage(context, false, null, "我的作品-开通会员")
            }
            Unit
        }
    }
}
