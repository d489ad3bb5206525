/*
 * Emitted when a generate reply carries code 1111.
 */
package com.garbeto.aicraft.ui.make.aidraw

object GenerateFailedCode1111 : AiDrawUiEvent
