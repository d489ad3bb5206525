package com.garbeto.aicraft.ui.make.aidraw

/**
 * Equal messages make equal instances, because this is a data class.
 */
data class ShowGenerateRequestError(val message: String) : AiDrawSideEffect()
