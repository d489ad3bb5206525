/*
 * Two DisposableEffect helpers blur the whole activity window: each finds the activity's decor
 * view, sets a blur render effect with radius 20 on both axes, and clears it on dispose.
 */
package app.photo.upload

import android.content.Context
import android.graphics.Shader
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import android.graphics.RenderEffect

/**
 * 窗口毛玻璃效果 (双图上传弹窗)
 */
fun DisposableEffectScope.doublePhotoWindowBlurEffect(context: Context): DisposableEffectResult {
    // With no activity or window, view is null and both blur and removal are skipped.
    val view = context.findActivity()?.window?.decorView
    view?.setRenderEffect(RenderEffect.createBlurEffect(20f, 20f, Shader.TileMode.MIRROR))
    // Clearing on dispose keeps the window from staying blurred after the effect leaves
    // composition.
    return onDispose {
        view?.setRenderEffect(null)
    }
}

/**
 * 窗口毛玻璃效果 (单图上传弹窗)
 */
fun DisposableEffectScope.singlePhotoWindowBlurEffect(context: Context): DisposableEffectResult {
    val view = context.findActivity()?.window?.decorView
    view?.setRenderEffect(RenderEffect.createBlurEffect(20f, 20f, Shader.TileMode.MIRROR))
    return onDispose {
        view?.setRenderEffect(null)
    }
}
