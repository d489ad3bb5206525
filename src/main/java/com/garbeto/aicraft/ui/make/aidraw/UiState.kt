/*
 * Immutable snapshot of the draw screen, replaced through copies rather than changed in place.
 */
package com.garbeto.aicraft.ui.make.aidraw

import android.net.Uri
import com.garbeto.aicraft.model.generate.ImageBalance
import com.garbeto.aicraft.model.generate.Recommend

/**
 * selectStyleIndex is a position in styles, while selectedRatioIndex is a key in ratioList.
 */
data class UiState(
    val localImage: Uri?,
    val referenceImg: String?,
    val wordDescription: String?,
    val recommendDescList: List<Recommend>,
    val currentPageOfRecDescList: Int,
    val styleLoading: Boolean,
    val styles: List<StyleItem>,
    val styleFetchError: String?,
    val ratioList: Map<Int, String>,
    val selectStyleIndex: Int,
    val selectedRatioIndex: Int,
    val selectCountIndex: Int,
    val balanceList: List<ImageBalance>,
    val selectedBalanceIndex: Int,
    val warning: String,
)
