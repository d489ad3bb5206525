/*
 * Serves as one of two callbacks, chosen by the constructor that built it. Kind 0 passes a
 * disposable-effect scope to DialogHostKt.a, along with the stored back stack entry, visibility
 * flag and list, and returns whatever that call returns. Kind 1 sets a graphics layer's alpha from
 * the animatable's value measured against the float state, and it always renders offscreen.
 */
package androidx.navigation.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.navigation.NavBackStackEntry

// Shared lambda body: kind 0 is the dialog's disposable effect, kind 1 its graphics layer.
class a_2 : (Any?) -> Any? {
    val kind: Int
    /**
     * Holds the back stack entry for kind 0 and the animatable for kind 1.
     */
    val target: Any?
    val visible: Boolean
    /**
     * Holds the list for kind 0 and the float state for kind 1.
     */
    val state: Any?

    constructor(target: NavBackStackEntry, list: List<*>, visible: Boolean) {
        this.kind = 0
        this.target = target
        this.visible = visible
        this.state = list
    }

    constructor(visible: Boolean, animatable: Animatable<*, *>, mutableFloatState: MutableFloatState) {
        this.kind = 1
        this.visible = visible
        this.target = animatable
        this.state = mutableFloatState
    }

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = o as DisposableEffectScope
                return DialogHostKt.a(target as NavBackStackEntry, visible, state as List<*>, scope)
            }
            else -> {
                val scope = o as GraphicsLayerScope
                // When not visible the scale is 0, so the fade below is skipped and alpha stays at
                // 1.
                val targetOutScale = if (visible) (state as MutableFloatState).floatValue else 0.0f
                // Alpha works out to 1 plus value divided by scale, clamped to 0..1: with scale
                // 100, a value of -50 gives 0.5, 0 gives 1, and -100 or lower gives 0. A zero or
                // negative scale leaves alpha at 1.
                val outAlpha = if (targetOutScale > 0.0f)
                    (1.0f - -((target as Animatable<*, *>).value as Number).toFloat() / targetOutScale).coerceIn(0.0f, 1.0f)
                else 1.0f
                scope.alpha = outAlpha
                // Offscreen compositing applies the alpha to the layer as a whole rather than to
                // each draw call.
                scope.compositingStrategy = CompositingStrategy.Offscreen
                return Unit
            }
        }
    }
}
