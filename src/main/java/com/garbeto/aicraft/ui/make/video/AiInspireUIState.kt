/*
 * Immutable snapshot; reducer kind 1 copies its describe and referenceImg into VideoUiState.
 */
package com.garbeto.aicraft.ui.make.video

data class AiInspireUIState(val describe: String?, val videoUrl: String?, val referenceImg: String?, val isLoading: Boolean, val ratio:String?)
