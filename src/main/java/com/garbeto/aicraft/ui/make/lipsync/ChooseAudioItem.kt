package com.garbeto.aicraft.ui.make.lipsync

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.garbeto.aicraft.widgets.black25SolidBorder
import com.garbeto.aicraft.widgets.blueToWhiteBorder

class ChooseAudioItem(
    private val uiState: UiState,
    private val fragment: AiLipSyncFragment
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {

    /**
     * Draws one audio cell. Index 0 is the local audio; every other index is an online entry.
     */
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // 记录 index 是否变化，未变化且可跳过时直接跳过重组
        var dirty = changed
        // The 0x30 bits hold whether index changed. If neither is set, compare it now: 32 means
        // changed, 16 means unchanged.
        if ((dirty and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skip only when index is known unchanged and the composer allows skipping. Otherwise the
        // cell is drawn in full.
        if ((dirty and 0x91) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                543256131,
                dirty,
                -1,
                "com.garbeto.aicraft.ui.make.lipsync.AiLipSyncFragment.ChooseAudioComposable.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AiLipSyncFragment.kt:409)"
            )
        }
        // 音频背景容器
        val binTemplate = Modifier
            .width(70.dp)
            .height(100.dp)
            .black25SolidBorder(
                shape = RoundedCornerShape(10.dp)
            )
            .background(Color(0xFF1C1D22), RoundedCornerShape(10.dp))

        // 选择后的选中模板
        val temp = binTemplate.blueToWhiteBorder(
            borderWidth = 2.dp,
            shape = RoundedCornerShape(10.dp)
        )

        // Only the cell matching selectedAudioIndex gets the extra border.
        val binModifier = if (uiState.selectedAudioIndex == index) {
            temp
        } else {
            binTemplate
        }
        // The two branches use separate replace groups, so switching between them replaces the
        // content rather than reusing it.
        if (index == 0) {
            composer.startReplaceGroup(707271072)
            // The index bits are shifted into the callee's slot. For example, 32 shl 3 = 256,
            // which stays within 0x380.
            fragment.localAudioComposable(
                index,
                (dirty shl 3) and 0x380,
                composer,
                binModifier,
                uiState
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(707371264)
            // Here the index bits are passed in place, masked to 0x70.
            fragment.onlineAudioComposable(
                index,
                dirty and 0x70,
                composer,
                binModifier,
                uiState
            )
            composer.endReplaceGroup()
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
