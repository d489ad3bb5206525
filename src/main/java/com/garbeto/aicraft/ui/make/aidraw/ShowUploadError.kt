/*
 * Carries the text of a failed local image upload.
 */
package com.garbeto.aicraft.ui.make.aidraw

data class ShowUploadError(val message: String) : AiDrawUiEvent
