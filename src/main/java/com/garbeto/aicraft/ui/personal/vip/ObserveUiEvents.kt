/*
 * Hands each UI event to handleUiEvent; a newer event cancels unfinished handling.
 */
package com.garbeto.aicraft.ui.personal.vip

import kotlinx.coroutines.flow.collectLatest

suspend fun observeUiEvents(fragment: OpenVipFragment) =
    fragment.viewModel.uiEvent.collectLatest { handleUiEvent(it, fragment) }
