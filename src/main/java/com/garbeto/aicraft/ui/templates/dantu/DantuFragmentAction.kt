package com.garbeto.aicraft.ui.templates.dantu

import androidx.navigation.fragment.findNavController
import kotlin.text.y_2

class DantuFragmentAction(private val fragment: DantuTemplateFragment, private val kind: Int) : kotlin.jvm.functions.Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> fragment.viewModel.showUploadDialog(false)
            1 -> fragment.viewModel.updateUiState(DantuStateTransform(3))
            2 -> fragment.viewModel.generateByTemplate()
            3 -> fragment.viewModel.fetchTemplateInfoV2Single(fragment.navArgs.templateId, fragment.navArgs.templateName?.let { y_2.z(it) })
            else -> {
                if (!fragment.findNavController().navigateUp()) {
                    fragment.activity?.finish()
                }
            }
        }
    }
}
