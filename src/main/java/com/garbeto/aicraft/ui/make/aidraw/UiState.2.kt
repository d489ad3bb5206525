package com.garbeto.aicraft.ui.make.aidraw

import android.net.Uri

/**
 * All fields are vals with no defaults. Changes go through copy, as AiDrawStateUpdate does.
 */
data class UiState(
    val localImage: Uri?,
    val referenceImg: String?,
    val wordDescription: String?,
    val recommendDescList: List<*>,
    val currentPageOfRecDescList: Int,
    val styleLoading: Boolean,
    val styles: List<*>,
    val styleFetchError: String?,
    val ratioList: Map<*, *>,
    val selectStyleIndex: Int,
    val selectedRatioIndex: Int,
    val selectCountIndex: Int,
    val balanceList: List<*>,
    val selectedBalanceIndex: Int,
    val warning: String,
)
