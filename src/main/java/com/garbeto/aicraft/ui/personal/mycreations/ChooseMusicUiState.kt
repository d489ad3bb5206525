/*
 * Immutable snapshot of the music picker screen: the style list and the music list, each with its
 * own loading flag and error text, plus the current selection.
 */
package com.garbeto.aicraft.ui.personal.mycreations

data class ChooseMusicUiState(
    // 风格列表（音乐分类）
    val styleList: List<ItemMusicStyle>,
    val styleLoading: Boolean,
    val styleLoadError: String?,
    // 音乐列表
    val musicList: List<BgmListItem>,
    val musicListLoading: Boolean,
    val musicListLoadError: String?,
    // 选中的音乐
    val selectedBgm: BgmListItem?
)
