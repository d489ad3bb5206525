/*
 * Forwards view model UI events to ListenUiEventCollector; newer events cancel unfinished
 * handling.
 */
package com.garbeto.aicraft.ui.personal.vip

import kotlinx.coroutines.flow.collectLatest

// 监听界面事件
suspend fun collectUiEvents(activity: BuyVipActivity) {
  activity.viewModel.uiEvent.collectLatest { ListenUiEventCollector(activity).emit(it) }
}
