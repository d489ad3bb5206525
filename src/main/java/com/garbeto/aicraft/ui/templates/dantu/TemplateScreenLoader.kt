package com.garbeto.aicraft.ui.templates.dantu

import event.DanTuUiEvent
import kotlin.text.y_2
import kotlinx.coroutines.flow.collectLatest

suspend fun loadTemplate(fragment: DantuTemplateFragment) {
    val viewModel = fragment.viewModel
    val navArgs = fragment.navArgs
    val templateId = navArgs.templateId
    val url = navArgs.url
    // A null url stays null; otherwise y_2.z is applied before the fetch.
    val urlArg = url?.let { y_2.z(it) }
    viewModel.fetchTemplateInfoV2Single(
        templateId = templateId,
        url = urlArg
    )
    val uiEventFlow = viewModel.uiEvent
    val collector: suspend (DanTuUiEvent) -> Unit = { value ->
        handleUiEvent(fragment, value)
    }
    // collectLatest cancels a handler still running when a newer event arrives.
    uiEventFlow.collectLatest(collector)
}
