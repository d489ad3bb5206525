/*
 * Reacts to home page events. An idle event shows a short no-network toast. An empty event opens
 * the recommended-template dialog unless teenager mode is on, passing the view model's current
 * recommended list and a click callback that calls onRecommendItemClick.
 */
package com.garbeto.aicraft.ui.home

import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.model.templates.TemplatePageId

internal class HomeComposableUiEventHandler(
    private val fragment: HomeFragment,
) {
    suspend operator fun invoke(event: HomeState) {
        when (event) {
            is HomeStateIdle -> ToastUtils.showShort("当前无可用网络")
            is HomeStateEmpty -> {
                if (!NgaiApp.instance.isTeenagerModeOn()) {
                    val dialog = HomeRecommendTempleDialog()
                    dialog.items = fragment.viewModel.uiState.value.recommendTempleList
                    dialog.viewModel = { position -> onRecommendItemClick(dialog, fragment, position) }
                    dialog.show(fragment.childFragmentManager, "home_recommend_temple")
                }
            }
        }
    }
}

internal fun onRecommendItemClick(
    dialog: HomeRecommendTempleDialog,
    fragment: HomeFragment,
    position: Int,
) {
    val items = dialog.items
    val item = items?.get(position)
    // An entry whose templateId is 0 opens nothing; a missing list or entry still opens a page
    // using the fallback values below.
    if (items == null || item == null || item.templateId != 0) {
        fragment.startUtil.openTemplatePage(
            dialog.requireContext(),
            items?.get(position)?.templatePageId ?: TemplatePageId.DANTU_EDGE_LIST,
            items?.get(position)?.templateId ?: 0,
            items?.get(position)?.classId ?: 0,
            items?.get(position)?.className ?: "未知",
        )
    }
}
