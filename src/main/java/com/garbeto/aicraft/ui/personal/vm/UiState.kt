package com.garbeto.aicraft.ui.personal.vm

import com.garbeto.aicraft.model.personal.CreationsInView

/**
 * Keeps the list and the error flag in one value.
 */
data class UiState(val generatingCreations: List<CreationsInView>, val showError:Boolean)
