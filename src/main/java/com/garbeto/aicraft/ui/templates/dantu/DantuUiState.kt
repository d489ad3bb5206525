/*
 * Immutable screen state for the Dantu template page; the shown transforms change it only by copy.
 */
package com.garbeto.aicraft.ui.templates.dantu

import android.net.Uri
import com.garbeto.aicraft.model.templates.TemplateInfoDataV2Single

data class DantuUiState(
    val isInitialized: Boolean,
    val isLoading: Boolean,
    val templateInfo: TemplateInfoDataV2Single?,
    val currentIndex: Int,
    val localImage: Uri?,
    val showUploadDialog: Boolean,
    val showPauseBottom: Boolean
)
