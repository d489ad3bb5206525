/*
 * Rebuilds the list screen's typeId and title from a navigation Bundle and throws
 * IllegalArgumentException when either key is absent or title is null, so the screen cannot start
 * with only some of its arguments. Equality covers both fields, so two argument sets with the same
 * values compare equal.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import android.os.Bundle
import androidx.navigation.NavArgs

class BgmListFragmentArgs(
    val typeId: Int,
    val title: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BgmListFragmentArgs {
            // Setting the class loader before any read lets the bundle unpack its contents with
            // this app's classes.
            bundle.classLoader = BgmListFragmentArgs::class.java.classLoader
            val typeId: Int
            // typeId is checked first, so when both keys are missing the error names typeId.
            if (bundle.containsKey("typeId")) {
                typeId = bundle.getInt("typeId")
            } else {
                throw IllegalArgumentException("Required argument \"typeId\" is missing and does not have an android:defaultValue")
            }
            val title: String
            if (bundle.containsKey("title")) {
                // A key that is present but holds null still fails, because title is non-null
                // here.
                title = bundle.getString("title") ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            return BgmListFragmentArgs(typeId, title)
        }
    }

    override fun equals(other: Any?): Boolean = this === other || other is BgmListFragmentArgs && this.typeId == other.typeId && this.title == other.title

    override fun hashCode(): Int = typeId.hashCode() * 31 + title.hashCode()

    override fun toString(): String = """BgmListFragmentArgs(typeId=$typeId, title=$title)"""
}
