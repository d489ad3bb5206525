/*
 * Wraps many unrelated deferred actions in one Runnable. kind picks the action and target is the
 * one object it acts on, cast to the type that action needs. Kinds 0 through 16 each name a
 * branch, and any other value falls to the last branch. A target whose type does not match its
 * kind fails with ClassCastException when run executes, not when the object is built.
 */
package androidx.compose.material.ripple

import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.compose.ui.Actual_androidKt
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.constraintlayout.helper.widget.Carousel
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.paging.LivePagedList
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.common.util.concurrent.y_2
import com.garbeto.aicraft.ui.BlurOutlineProvider
import com.garbeto.aicraft.ui.MainActivity
import com.garbeto.aicraft.ui.startup.StartupActivity
import com.garbeto.aicraft.ui.startup.login.ui.FirstEnterDialog
import com.garbeto.aicraft.widgets.GlobalPayBannerManager
import com.garbeto.aicraft.wxapi.WXEntryActivity
import eightbitlab.com.blurview.BlurView
import java.util.logging.Level

class a_2(
    val target: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Closes the resource and never rethrows. Any Exception from close is logged as a warning
     * instead of reaching the caller of run.
     */
    private fun closeQuietly(closeable: AutoCloseable) {
        try {
            closeable.close()
        } catch (e: Exception) {
            // The interrupt status is set again so code further up the thread can still see that
            // an interrupt happened.
            if (e is InterruptedException) Thread.currentThread().interrupt()
            y_2.a.a().log(Level.WARNING, "thrown by close()", e)
        }
    }
    
    /**
     * Only the branch chosen by kind runs, and it runs once per call. The object keeps no state
     * beyond target and kind, so running it again repeats the same action.
     */
    override fun run() {
        when (kind) {
            0 -> RippleHostView.a(target as RippleHostView)
            1 -> Actual_androidKt.a(target as F1.a_2)
            2 -> AndroidContentCaptureManager.a(target as AndroidContentCaptureManager)
            3 -> TextInputServiceAndroid.a(target as TextInputServiceAndroid)
            4 -> Carousel.a(target as Carousel)
            5 -> DefaultSpecialEffectsController.g(target as ArrayList<*>)
            6 -> Fragment.a(target as Fragment)
            7 -> DefaultAnalyticsCollector.R(target as DefaultAnalyticsCollector)
            8 -> DefaultPreloadManager.h(target as DefaultPreloadManager)
            9 -> LivePagedList.a(target as LivePagedList)
            10 -> BottomAppBar.a(target as View)
            11 -> DateSelector.a(target as EditText)
            12 -> (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            13 -> closeQuietly(target as AutoCloseable)
            // Kind 14 gives the activity's blur view a BlurOutlineProvider and turns on outline
            // clipping, so the view is clipped to that outline shape.
            14 -> (target as MainActivity).binding.blurView.apply {
                outlineProvider = BlurOutlineProvider()
                setClipToOutline(true)
            }
            15 -> GlobalPayBannerManager.addToWindow(target as WindowManager.LayoutParams)
            // Kind 16 calls checkConsent on the startup activity.
            16 -> (target as StartupActivity).checkConsent()
            else -> {
                (target as WXEntryActivity).finish()
            }
        }
    }
}
