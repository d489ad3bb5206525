package app.dispatch2

import action.SuspendAction
import callback.Logger
import android.graphics.Canvas
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.os.CancellationSignal
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.fragment.app.FragmentKt
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.SpecialEffectsController
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingSeiMessageQueue
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.media3.exoplayer.source.preload.PreloadManagerListener
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.media3.extractor.ts.SeiReader
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.common.base.o
import com.google.common.cache.u_2
import com.google.common.collect.B_2
import com.google.common.collect.O3
import com.google.common.collect.b1_2
import com.google.common.collect.h_2
import com.google.common.util.concurrent.T_2
import com.google.common.util.concurrent.t_2
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.personal.MyFragment
import com.garbeto.aicraft.ui.startup.login.ui.LoginActivity
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

/**
 * One adapter object serves many callback interfaces; every override casts target to the type that
 * callback expects, so a mismatched target fails with ClassCastException only when that callback
 * fires. Kind picks the branch where one interface method has several uses.
 */
class DispatchingListener(@JvmField val target: Any, @JvmField val kind: Int) :
    EventListener.Factory,
    Interpolator,
    FragmentResultListener,
    CancellationSignal.OnCancelListener,
    Logger,
    ListenerSet.IterationFinishedEvent,
    t_2,
    ListenerSet.Event<Any?>,
    DefaultTrackSelector.TrackInfo.Factory,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    BinarySearchSeeker.SeekTimestampConverter,
    Consumer,
    ReorderingSeiMessageQueue.SeiConsumer,
    NavigationBarView.OnItemSelectedListener,
    AccessibilityViewCommand,
    CanvasCompat.CanvasOperation,
    o,
    TabLayoutMediator.TabConfigurationStrategy {

    override fun apply(input: Any?): T_2 = SimpleBasePlayer.r(target as T_2, input)

    override fun create(call: Call?): EventListener = Util.a(target as EventListener, call)

    override fun invoke(listener: Any?, flags: FlagSet?) {
        SimpleBasePlayer.s(
            target as SimpleBasePlayer,
            listener as Player.Listener,
            flags,
        )
    }

    override fun getInterpolation(input: Float): Float = Transition.d(target as String, input)

    override fun onCancel() = SpecialEffectsController.Operation.a(target as SpecialEffectsController.Operation)

    override fun setLoadingVisible(visible: Boolean) {
        val activity = target as LoginActivity
        // GONE rather than INVISIBLE, so the hidden loading view takes no layout space. The
        // binding must already be set up when this is called.
        activity.binding.loadingView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        FragmentKt.a(
            target as SuspendAction,
            requestKey,
            result,
        )
    }

    /**
     * Kind 12 goes to the SubtitleExtractor path; any other kind treats target as b1_2. Either
     * way, cues must be a CuesWithTiming.
     */
    override fun accept(cues: Any?) {
        when (kind) {
            12 -> SubtitleExtractor.a(target as SubtitleExtractor, cues as CuesWithTiming)
            else -> (target as b1_2).d(cues as CuesWithTiming)
        }
    }

    /**
     * Kind 19 stores key and then returns that same key unchanged; any other kind returns the
     * looked-up value.
     */
    override fun apply_2(key: Any?): Any? =
        when (kind) {
            19 -> {
                (target as u_2).b.set(key)
                key
            }
            else -> (((target as h_2).c as O3).e as B_2).get(key)
        }

    /**
     * Kind 7 expects a MediaSource target; any other kind expects a PreloadException.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            7 -> BasePreloadManager.e(
                target as MediaSource,
                listener as PreloadManagerListener,
            )
            else -> BasePreloadManager.d(
                target as PreloadException,
                listener as PreloadManagerListener,
            )
        }
    }

    /**
     * Maps a time to a FLAC sample number for the binary search, e.g. 2,000,000 µs at 44100 Hz
     * gives sample 88200.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long =
        (target as FlacStreamMetadata).getSampleNumber(timeUs)

    override fun create(
        trackType: Int,
        group: TrackGroup?,
        definition: IntArray?,
    ): List<*> = DefaultTrackSelector.b(
        target as DefaultTrackSelector.Parameters,
        trackType,
        group,
        definition,
    )

    override fun createAdaptiveTrackSelection(
        group: ExoTrackSelection.Definition?,
    ): ExoTrackSelection = RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, group)

    /**
     * Kind 17 draws through MaskableFrameLayout; any other kind draws through NavigationView.
     */
    override fun run(canvas: Canvas?) {
        when (kind) {
            17 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
            else -> NavigationView.a(target as NavigationView, canvas)
        }
    }

    override fun consume(presentationTimeUs: Long, data: ParsableByteArray?) =
        SeiReader.a(target as SeiReader, presentationTimeUs, data)

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val controller = target as NavController
        return NavigationUI.e(controller, item)
    }

    override fun perform(view: View, commandArguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val dragHandle = target as BottomSheetDragHandleView
        return BottomSheetDragHandleView.a(dragHandle, view, commandArguments)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val myFragment = target as MyFragment
        // Only positions 0 and 1 are valid, so the mediator's adapter must hold exactly two pages;
        // any other position throws.
        val tabName = when (position) {
            0 -> "我的作品"
            1 -> "我的喜欢"
            else -> throw IllegalStateException("Unexpected position $position")
        }
        tab.text = tabName
        // 使用自定义视图
        val customView = myFragment.layoutInflater.inflate(R.layout.custom_my_tab_view, null)
        // The view is inflated with no parent, so the layout's root layout parameters are not
        // applied.
        tab.customView = customView
        // 如果是第一个 Tab，默认显示指示圆点
        if (position == 0) {
            customView.findViewById<View>(R.id.custom_tab_indicator)?.visibility = View.VISIBLE
        }
    }
}
