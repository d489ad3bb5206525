/*
 * Packages a title and a type id as a navigation action: actionId picks the destination, and
 * arguments hands both values over in a Bundle that BgmListFragmentArgs.fromBundle unpacks on the
 * receiving side.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garbeto.aicraft.R

class ActionBgmFragmentToBgmListFragment(
    val title: String,
    val typeId: Int
) : NavDirections {
    override val actionId: Int = R.id.action_bgmFragment_to_bgmListFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // These key names must match the ones fromBundle checks, or it throws for a missing
            // argument.
            result.putString("title", this.title)
            result.putInt("typeId", this.typeId)
            return result
        }

    override fun equals(other: Any?): Boolean = this === other || other is ActionBgmFragmentToBgmListFragment && this.title == other.title && this.typeId == other.typeId

    override fun hashCode(): Int = title.hashCode() * 31 + typeId.hashCode()

    override fun toString(): String = """ActionBgmFragmentToBgmListFragment(title=$title, typeId=$typeId)"""
}
