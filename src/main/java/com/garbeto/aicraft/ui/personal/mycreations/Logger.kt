/*
 * Packs one click action into a no-argument function, chosen by an index fixed at construction.
 * Index 0 hands a music item to the fragment's view model. Index 1 returns the item to the
 * previous screen and pops back. Any other index opens the music list for a style.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.garbeto.aicraft.R

class Logger private constructor(
    val index: Int,
    val fragment: BgmFragment,
    val target: Any,
) : () -> Unit {
    /**
     * Callers must pass 0 or 1 here, because both of those branches cast the target to
     * BgmListItem.
     */
    constructor(fragment: BgmFragment, item: BgmListItem, index: Int) :
            this(index, fragment, item)

    constructor(style: ItemMusicStyle, fragment: BgmFragment) :
            this(2, fragment, style)

    override fun invoke() {
        when (index) {
            0 -> {
                fragment.viewModelLazy.onClickMusicItem(target as BgmListItem)
            }

            1 -> {
                val previousBackStackEntry = fragment.findNavController().previousBackStackEntry
                val item: BgmListItem = target as BgmListItem

                // The URL and name go into the previous entry's saved state before the pop. With
                // no previous entry nothing is stored, but the pop still runs.
                previousBackStackEntry?.savedStateHandle?.let {
                    it["music_url"] = item.url
                    it["bgm_name"] = item.name
                }

                fragment.findNavController()
                    .popBackStack(R.id.my_creation_fragment, inclusive = false, saveState = true)
            }

            else -> {
                val style: ItemMusicStyle = target as ItemMusicStyle
                val id = style.id
                // A style without an id does nothing, and a missing name falls back to the
                // choose-music string.
                id?.let {
                    val name = style.name ?: fragment.getString(R.string.choose_music)
                    val action: NavDirections =
                        ActionBgmFragmentToBgmListFragment(name, id)
                    fragment.findNavController().navigate(action)
                }
            }
        }
    }
}
