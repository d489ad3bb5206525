package com.garbeto.aicraft.ui.make.aidraw

/**
 * The message is non-null, unlike the lipsync upload failure states.
 */
data class ShowUploadError(val message: String) : AiDrawSideEffect()
