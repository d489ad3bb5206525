/*
 * Acts as a callable whose meaning is chosen by kind. With kind 0, p1 is the previous
 * ShuangTuUiState, source is the loaded template response and state is the template item; these
 * are merged into a new state. With any other kind, p1 is a slot index and the advice bottom
 * dialog opens with camera and media actions for that slot. Arguments are cast directly, so
 * passing the wrong types throws ClassCastException.
 */
package com.garbeto.aicraft.ui.templates.shuangtu

import androidx.compose.runtime.State

import com.garbeto.aicraft.model.BaseResp2
import com.garbeto.aicraft.model.templates.TemplateInfoDataV2Double
import com.garbeto.aicraft.model.templates.TemplateInfoDataV2DoubleItem
import com.garbeto.aicraft.ui.templates.ImageAdviceBottomDialog

class ShuangTuDispatchAction(
    val source: Any,
    val state: Any,
    val kind: Int
) : (Any?) -> Any? {
    // kind 0 maps a loaded template into the ui state, otherwise the advice dialog for the clicked slot is shown
    override fun invoke(p1: Any?): Any? = when (kind) {
        // currentIndex comes from the response's index, while the two describe images come from
        // the item passed as state.
        0 -> (source as BaseResp2<TemplateInfoDataV2Double>).data.let { data ->
            val template = state as TemplateInfoDataV2DoubleItem
            (p1 as ShuangTuUiState).copy(
                templateInfo = data,
                currentIndex = data.index,
                describeImageList = listOf(template.descOneUrl, template.descTwoUrl)
            )
        }
        else -> {
            val index = p1 as Int
            val fragment = source as ShuangTuTemplateFragment
            val uiState = (state as State<ShuangTuUiState>).value
            // Nothing is shown while templateInfo is null. The list lookup throws if currentIndex
            // is outside templateList.
            uiState.templateInfo?.let { info ->
                val item = info.templateList[uiState.currentIndex]
                ImageAdviceBottomDialog(
                    item.advisePop,
                    ShuangTuAdviceAction(fragment, index, 0),
                    ShuangTuAdviceAction(fragment, index, 1)
                ).show(fragment.childFragmentManager, "advice_dialog")
            }
            // Unit is returned so that both branches give the declared Any? result.
            Unit
        }
    }
}
