package effects

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity

/**
 * Puts the navigation bar colour and icon appearance it was given back when the effect leaves
 * the composition.
 */
class NavigationBarRestorer(
    private val window: Window,
    private val navigationBarColor: Int,
    private val insetsController: WindowInsetsControllerCompat,
    private val isAppearanceLightNavigationBars: Boolean,
) : DisposableEffectResult {
    override fun dispose() {
        window.navigationBarColor = navigationBarColor
        insetsController.isAppearanceLightNavigationBars = isAppearanceLightNavigationBars
    }

    companion object {
        /** The template screens' effect: a black navigation bar while they show. */
        @JvmStatic
        fun blackNavigationBar(activity: FragmentActivity): DisposableEffectResult {
            // The current colour and icon appearance are read before anything is changed.
            // NavigationBarRestorer receives these prior values, so reading them after the
            // writes below would hand it black and false instead.
            val window = activity.window
            val insetsController = WindowInsetsControllerCompat(window, window.decorView)
            val navigationBarColor = window.navigationBarColor
            val isAppearanceLightNavigationBars = insetsController.isAppearanceLightNavigationBars

            // Black navigation bar with light icons; the result restores the previous state on dispose
            window.navigationBarColor =
                android.graphics.Color.BLACK
            insetsController.isAppearanceLightNavigationBars = false
            return NavigationBarRestorer(window, navigationBarColor, insetsController, isAppearanceLightNavigationBars)
        }
    }
}
