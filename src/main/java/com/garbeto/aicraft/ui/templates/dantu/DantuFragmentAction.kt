/*
 * Runs one fragment action chosen by kind: hide the upload dialog, clear the local image,
 * generate, reload template info, or leave the screen.
 */
package com.garbeto.aicraft.ui.templates.dantu

import androidx.navigation.fragment.findNavController

class DantuFragmentAction(private val fragment: DantuTemplateFragment, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> fragment.viewModel.showUploadDialog(false)
            1 -> fragment.viewModel.updateUiState(DantuStateTransform(3))
            2 -> fragment.viewModel.generateByTemplate()
            // A classId that is null or not a number, such as "12a", is passed as null.
            3 -> fragment.viewModel.fetchTemplateInfoV2Single(fragment.navArgs.templateId, fragment.navArgs.classId?.toIntOrNull())
            else -> {
                // navigateUp returns false when nothing is left to pop, so the activity is
                // finished instead.
                if (!fragment.findNavController().navigateUp()) {
                    fragment.activity?.finish()
                }
            }
        }
    }
}
