/*
 * Navigation arguments for the template list screen. They hold the required templateClass int and
 * rebuild it from a fragment argument Bundle.
 */
package com.garbeto.aicraft.ui.home

import android.os.Bundle
import androidx.navigation.NavArgs

data class TemplateListFragmentArgs(
    val templateClass: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TemplateListFragmentArgs {
            bundle.classLoader = TemplateListFragmentArgs::class.java.classLoader
            val templateClass: Int
            // The key is checked first because getInt returns 0 for a missing key. A missing
            // argument therefore fails with an exception instead of silently becoming class 0.
            if (bundle.containsKey("templateClass")) {
                templateClass = bundle.getInt("templateClass")
            } else {
                throw IllegalArgumentException("Required argument \"templateClass\" is missing and does not have an android:defaultValue")
            }
            return TemplateListFragmentArgs(templateClass)
        }
    }
}
