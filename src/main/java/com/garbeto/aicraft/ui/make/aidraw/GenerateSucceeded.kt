/*
 * Emitted when a generate reply's body reports success.
 */
package com.garbeto.aicraft.ui.make.aidraw

object GenerateSucceeded : AiDrawUiEvent
