/*
 * Asks the view model to generate with the template at currentIndex, and does nothing when
 * template info is missing or the index is out of range.
 */
package com.garbeto.aicraft.ui.templates.shuangtu

import androidx.compose.runtime.State

class ShuangTuGenerateAction(
    val uiState: State<ShuangTuUiState>,
    val fragment: ShuangTuTemplateFragment
) : Function0<Unit> {
    override fun invoke() {
        uiState.value.templateInfo?.templateList?.getOrNull(uiState.value.currentIndex)?.let {
            fragment.viewModel.generateByTemplate(it.templateId)
        }
    }
}
