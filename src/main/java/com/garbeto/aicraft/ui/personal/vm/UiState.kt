package com.garbeto.aicraft.ui.personal.vm

import com.garbeto.aicraft.model.personal.CreationsInView

/**
 * Internal to this module; keeps the list and the error flag in one value.
 */
internal data class UiState(val generatingCreations: List<CreationsInView>, val showError:Boolean)
