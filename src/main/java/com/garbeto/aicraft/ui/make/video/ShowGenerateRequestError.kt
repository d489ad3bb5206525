/*
 * VideoGenerateAction subtype that carries the message for a failed generate request.
 */
package com.garbeto.aicraft.ui.make.video

data class ShowGenerateRequestError(val message: String) : VideoGenerateAction()
