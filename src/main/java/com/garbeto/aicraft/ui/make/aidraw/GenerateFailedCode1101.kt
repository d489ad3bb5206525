/*
 * Emitted when a generate reply carries code 1101.
 */
package com.garbeto.aicraft.ui.make.aidraw

object GenerateFailedCode1101 : AiDrawUiEvent
