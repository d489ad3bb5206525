/*
 * VideoGenerateAction subtype that carries the message for a failed image upload.
 */
package com.garbeto.aicraft.ui.make.video

data class ShowUploadError(val message: String) : VideoGenerateAction()
