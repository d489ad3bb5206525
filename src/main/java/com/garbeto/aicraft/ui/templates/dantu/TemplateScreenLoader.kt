package com.garbeto.aicraft.ui.templates.dantu

import app.photo.upload.DanTuUiEvent
import kotlinx.coroutines.flow.collectLatest

suspend fun loadTemplate(fragment: DantuTemplateFragment) {
    val viewModel = fragment.viewModel
    val navArgs = fragment.navArgs
    val templateId = navArgs.templateId
    val classId = navArgs.classId
    // A null classId stays null; otherwise it is parsed to an Int (null if not a number).
    val classIdArg = classId?.toIntOrNull()
    viewModel.fetchTemplateInfoV2Single(
        templateId = templateId,
        classId = classIdArg
    )
    val uiEventFlow = viewModel.uiEvent
    val collector: suspend (DanTuUiEvent) -> Unit = { value ->
        handleUiEvent(fragment, value)
    }
    // collectLatest cancels a handler still running when a newer event arrives.
    uiEventFlow.collectLatest(collector)
}
