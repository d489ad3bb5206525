/*
 * Reads the two required navigation arguments of the detail screen from a Bundle. fromBundle
 * accepts a bundle only when both createId and coverImg are present and non-null. Otherwise it
 * throws IllegalArgumentException, and the message tells a missing key apart from a null value.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import android.os.Bundle
import androidx.navigation.NavArgs

data class MyCreationDetailFragmentArgs(
    val createId: String,
    val coverImg: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyCreationDetailFragmentArgs {
            // Set before any read, so the bundle uses this class's loader when it unparcels its
            // contents.
            bundle.classLoader = MyCreationDetailFragmentArgs::class.java.classLoader

            val hasCreateId = bundle.containsKey("createId")
            // A bundle that maps createId to null gets the non-null message; a bundle without the
            // key gets the missing message.
            val createId = if (hasCreateId) {
                bundle.getString("createId")
                    ?: throw IllegalArgumentException("Argument \"createId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"createId\" is missing and does not have an android:defaultValue")
            }

            val hasCoverImg = bundle.containsKey("coverImg")
            val coverImg = if (hasCoverImg) {
                bundle.getString("coverImg")
                    ?: throw IllegalArgumentException("Argument \"coverImg\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"coverImg\" is missing and does not have an android:defaultValue")
            }

            return MyCreationDetailFragmentArgs(createId, coverImg)
        }
    }
}
