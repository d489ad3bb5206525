package com.garbeto.aicraft.ui.templates.dantu

class DantuStateTransform(private val kind: Int) : kotlin.jvm.functions.Function1<DantuUiState, DantuUiState> {

    override fun invoke(state: DantuUiState): DantuUiState =
        when (kind) {
            0 -> DanTuViewModelFetchTemplateInfoV2Single2.beginFetch(state)
            1 -> DanTuViewModel.beginLoading(state)
            2 -> DanTuViewModel.endLoading(state)
            else -> state.copy(localImage = null)
        }
}
