/*
 * Emitted when a generate reply carries code 1102.
 */
package com.garbeto.aicraft.ui.make.aidraw

object GenerateFailedCode1102 : AiDrawUiEvent
