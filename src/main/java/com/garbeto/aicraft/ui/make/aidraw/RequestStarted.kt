/*
 * Emitted just before image upload or generation begins.
 */
package com.garbeto.aicraft.ui.make.aidraw

object RequestStarted : AiDrawUiEvent
