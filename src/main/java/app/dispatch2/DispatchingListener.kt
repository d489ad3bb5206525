/*
 * Adapts one stored target object to several callback interfaces (OkHttp, Media3 listener sets,
 * interpolation, fragment results, bottom navigation and tab setup). Each callback method casts
 * target to the type that callback needs, so an instance works only through interfaces whose cast
 * matches its target; other calls throw ClassCastException. kind is read only by the
 * single-argument invoke.
 */
package app.dispatch2

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.core.motion.utils.Easing
import androidx.constraintlayout.core.state.Interpolator
import androidx.fragment.app.FragmentResultListener
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.media3.exoplayer.source.preload.PreloadManagerListener
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.personal.MyFragment
import okhttp3.Call
import okhttp3.EventListener

class DispatchingListener(@JvmField val target: Any, @JvmField val kind: Int) :
    EventListener.Factory,
    Interpolator,
    FragmentResultListener,
    ListenerSet.IterationFinishedEvent<Any>,
    ListenerSet.Event<Any>,
    NavigationBarView.OnItemSelectedListener,
    TabLayoutMediator.TabConfigurationStrategy {

    // EventListener.asFactory: every call gets the same listener.
    override fun create(call: Call): EventListener = target as EventListener

    /**
     * Wraps the raw flag set in Player.Events and hands the target player to the listener's
     * onEvents.
     */
    override fun invoke(listener: Any, flags: FlagSet) {
        (listener as Player.Listener).onEvents(target as Player, Player.Events(flags))
    }

    /**
     * target is read as an easing description string and passed to Easing.getInterpolator on every
     * call; the double result is narrowed back to float.
     */
    override fun getInterpolation(input: Float): Float =
        Easing.getInterpolator(target as String).get(input.toDouble()).toFloat()

    /**
     * The cast is unchecked, so a target with the wrong function type fails only when called, not
     * here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        (target as (String, Bundle) -> Unit)(requestKey, result)
    }

    override fun invoke(listener: Any) {
        when (kind) {
            // kind 7 reports completion with the source's media item; any other kind treats target
            // as the preload error to report.
            7 -> (listener as PreloadManagerListener).onCompleted((target as MediaSource).mediaItem)
            else -> (listener as PreloadManagerListener).onError(target as PreloadException)
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val controller = target as NavController
        // Returns whether NavigationUI handled the item by navigating to its destination.
        return NavigationUI.onNavDestinationSelected(item, controller)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val myFragment = target as MyFragment
        // Only two tabs are supported; any position other than 0 or 1 throws.
        val tabName = when (position) {
            0 -> "我的作品"
            1 -> "我的喜欢"
            else -> throw IllegalStateException("Unexpected position $position")
        }
        tab.text = tabName
        // 使用自定义视图
        val customView = myFragment.layoutInflater.inflate(R.layout.custom_my_tab_view, null)
        tab.customView = customView
        // 如果是第一个 Tab，默认显示指示圆点
        if (position == 0) {
            // The safe call skips layouts without the indicator; tabs other than the first keep
            // the layout's default visibility.
            customView.findViewById<View>(R.id.custom_tab_indicator)?.visibility = View.VISIBLE
        }
    }
}
