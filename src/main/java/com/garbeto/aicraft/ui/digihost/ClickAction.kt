/*
 * Acts as a no-argument click lambda, and kind decides how value and target are cast. 0 writes a
 * String into a MutableState, and 1 writes a DubActor's name into it. Any other kind treats value
 * as a HomeFragment and opens the dance template list.
 */
package com.garbeto.aicraft.ui.digihost

import androidx.compose.runtime.MutableState
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.home.HomeFragment
import com.garbeto.aicraft.ui.home.HomeUiState

class ClickAction(
    private val value: Any?, private val target: Any?, private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (target as MutableState<String>).value = value as String
            1 -> (target as MutableState<String>).value = (value as DubActor).name
            else -> (value as HomeFragment).run {
                // Navigation happens only when the teenager check returns false.
                if (!checkTeenagerLimitMode()) {
                    startUtil.openTemplateList(
                        requireContext(), (target as HomeUiState).homeTemplatesData?.danceClassId, getString(R.string.title_img_dance)
                    )
                }
            }
        }
    }
}
