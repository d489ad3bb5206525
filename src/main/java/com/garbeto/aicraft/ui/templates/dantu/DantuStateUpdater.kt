/*
 * Builds a state transform from a value: kinds 0 and 1 store it as the local image Uri, and other
 * kinds unpack a template-info response.
 */
package com.garbeto.aicraft.ui.templates.dantu

import android.net.Uri
import com.garbeto.aicraft.model.BaseResp2
import com.garbeto.aicraft.model.templates.TemplateInfoDataV2Single

class DantuStateUpdater(
    private val value: Any?,
    private val kind: Int
) : (DantuUiState) -> DantuUiState {

    override fun invoke(state: DantuUiState): DantuUiState {
        return when (kind) {
            0, 1 -> state.copy(localImage = value as Uri?)
            else -> (value as BaseResp2<TemplateInfoDataV2Single>).data.let {
                state.copy(templateInfo = it, currentIndex = it.index)
            }
        }
    }
}
