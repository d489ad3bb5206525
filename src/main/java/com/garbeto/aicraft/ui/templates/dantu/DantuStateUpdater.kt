package com.garbeto.aicraft.ui.templates.dantu

import android.net.Uri
import com.garbeto.aicraft.model.BaseResp2
import com.garbeto.aicraft.model.templates.TemplateInfoDataV2Single

class DantuStateUpdater(
    private val value: Any?,
    private val kind: Int
) : kotlin.jvm.functions.Function1<DantuUiState, DantuUiState> {

    override fun invoke(state: DantuUiState): DantuUiState {
        return when (kind) {
            0, 1 -> state.copy(localImage = value as Uri?)
            else -> DanTuViewModelFetchTemplateInfoV2Single2.applyFetchResult(
                value as BaseResp2<TemplateInfoDataV2Single?>, state
            )
        }
    }
}
