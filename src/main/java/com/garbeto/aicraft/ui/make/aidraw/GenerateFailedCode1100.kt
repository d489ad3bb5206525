/*
 * Emitted when a generate reply carries code 1100.
 */
package com.garbeto.aicraft.ui.make.aidraw

object GenerateFailedCode1100 : AiDrawUiEvent
