/*
 * Carries a server message or exception text for generation.
 */
package com.garbeto.aicraft.ui.make.aidraw

data class ShowGenerateRequestError(val message: String) : AiDrawUiEvent
