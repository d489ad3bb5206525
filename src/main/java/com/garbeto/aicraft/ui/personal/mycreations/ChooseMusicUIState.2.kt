package com.garbeto.aicraft.ui.personal.mycreations

/**
 * The style list and the music list each carry their own loading flag and error text.
 */
data class ChooseMusicUIState(
    val styleList: MutableList<ItemMusicStyle>,
    val styleLoading: Boolean,
    val styleLoadError: String?,
    val musicList: MutableList<BgmListItem>,
    val musicListLoading: Boolean,
    val musicListLoadError: String?,
    val selectedBgm: BgmListItem?
)
