/*
 * An immutable screen snapshot that is replaced with copy() by the dispatch and image-update
 * callables. localImage and localImage2 hold the two picked image Uris.
 */
package com.garbeto.aicraft.ui.templates.shuangtu

import android.net.Uri

import com.garbeto.aicraft.model.templates.TemplateInfoDataV2Double

data class ShuangTuUiState(
    val templateInfo: TemplateInfoDataV2Double?,
    val fetchTemplateFail: Boolean,
    val isLoading: Boolean,
    val currentIndex: Int,
    val localImage: Uri?,
    val localImage2: Uri?,
    val describeImageList: List<String?>,
    val showPauseBottom: Boolean,
    val showUploadDialog: Boolean
)
