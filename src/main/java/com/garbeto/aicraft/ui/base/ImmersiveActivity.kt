/*
 * Base activity whose content extends under the status and navigation bars. After the parent setup
 * runs, it clears both bar colours and sets the icon style once from the constructor flag.
 */
package com.garbeto.aicraft.ui.base

import android.graphics.Color
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * An activity drawn behind transparent system bars; lightBars picks dark bar icons for light
 * screens.
 */
open class ImmersiveActivity(private val lightBars: Boolean = false) : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With fitting turned off, subclasses must apply the system bar insets themselves, or
        // their content sits under the bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = lightBars
            isAppearanceLightNavigationBars = lightBars
        }
    }
}
