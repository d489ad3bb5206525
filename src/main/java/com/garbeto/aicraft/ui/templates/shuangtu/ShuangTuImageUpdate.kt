package com.garbeto.aicraft.ui.templates.shuangtu

import android.net.Uri

class ShuangTuImageUpdate(val index: Int, val kind: Int, val uri: Uri?) : (Any?) -> ShuangTuUiState {
    // index 0 replaces the first local image, any other index the second one
    override fun invoke(p1: Any?): ShuangTuUiState = when (kind) {
        0 -> p1 as ShuangTuUiState
        else -> p1 as ShuangTuUiState
    }.run {
        // copy keeps every other field, so a null uri clears just this slot.
        if (index == 0) copy(localImage = uri) else copy(localImage2 = uri)
    }
}
