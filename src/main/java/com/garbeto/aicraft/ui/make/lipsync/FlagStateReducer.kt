/*
 * Sets one boolean flag on one of four UI state classes, chosen by type, so one reducer class
 * serves several screens. The state passed in must be of the class that matches type, or the cast
 * throws; every type other than 0, 1 and 2 is treated as ShuangTuUiState.
 */
package com.garbeto.aicraft.ui.make.lipsync

import com.garbeto.aicraft.ui.personal.vip.PointUiState
import com.garbeto.aicraft.ui.templates.dantu.DantuUiState
import com.garbeto.aicraft.ui.templates.shuangtu.ShuangTuUiState

class FlagStateReducer(
    private val flag: Boolean,
    private val type: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val state = p1 as UiState
                // The flag is inverted here: playWhenReady true gives videoPlayerPaused false.
                return state.copy(
                    videoPlayerPaused = !flag
                )
            }

            1 -> {
                val state = p1 as PointUiState
                return state.copy(
                    isAgreePri = flag
                )
            }

            2 -> {
                p1 as DantuUiState
                return p1.copy(showUploadDialog = flag)
            }

            else -> {

                p1 as ShuangTuUiState
                return p1.copy(showUploadDialog = flag)
            }
        }
    }
}
