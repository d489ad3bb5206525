/*
 * Common type of every one-shot event the draw view model emits.
 */
package com.garbeto.aicraft.ui.make.aidraw

sealed interface AiDrawUiEvent
