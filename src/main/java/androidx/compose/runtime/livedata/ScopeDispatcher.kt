/*
 * Merges many single-argument callbacks into one class. A constructor stores three captured values
 * and an integer kind, and invoke casts them back to the types that kind's branch needs, then
 * combines them with its own argument. Kinds 0 to 6 forward all four values to library helpers.
 * Kinds 7 to 13 register a counted block of items on a lazy list or grid scope. Any other kind
 * attaches a listener to a player. What each stored value means depends on kind, so a constructor
 * call and its branch must agree on slot positions.
 */
package androidx.compose.runtime.livedata

import callback.ComponentFactory
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.c
import androidx.lifecycle.compose.e
import androidx.lifecycle.compose.s
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import com.garbeto.aicraft.model.home.TemplatesByClass
import com.garbeto.aicraft.ui.home.GridItemContentLambda
import com.garbeto.aicraft.ui.home.HomeListState
import com.garbeto.aicraft.ui.home.TemplateListFragment
import com.garbeto.aicraft.ui.home.TemplateTabItemContent
import com.garbeto.aicraft.ui.make.aidraw.AiDrawFragment
import com.garbeto.aicraft.ui.make.aidraw.StyleItemComposable
import com.garbeto.aicraft.ui.make.aidraw.UiState
import com.garbeto.aicraft.ui.make.lipsync.AiLipSyncFragment
import com.garbeto.aicraft.ui.make.lipsync.ChooseAudioItem
import com.garbeto.aicraft.ui.make.video.CreativeInspirationItem
import com.garbeto.aicraft.ui.make.video.VideoGenerateFragment
import com.garbeto.aicraft.ui.personal.DisposableListenerEffect
import com.garbeto.aicraft.ui.personal.mycreations.BgmFragment
import com.garbeto.aicraft.ui.personal.mycreations.BgmListFragment
import com.garbeto.aicraft.ui.personal.mycreations.ChooseMusicUiState
import com.garbeto.aicraft.widgets.PlayerStateListener
import kotlin.jvm.internal.Ref

/**
 * 将多处单参数回调合并到同一个类中，由 [kind] 选择执行的分支，
 * 三个参数的含义随 [kind] 而不同。
 */
class ScopeDispatcher : ComponentFactory<Any?, Any?> {
    /**
     * The three captured values are fixed at construction and cast without checks inside invoke,
     * so a value of the wrong type only fails, with ClassCastException, when invoke runs. kind
     * picks the branch: values 0 to 13 have their own branches, and every other value falls
     * through to the player branch.
     */
    @JvmField
    public val firstArg: Any?
    @JvmField
    public val secondArg: Any?
    @JvmField
    public val thirdArg: Any?
    @JvmField
    public val kind: Int

    /**
     * Always stores the lifecycle owner in secondArg, which is the slot kinds 0 and 2 to 4 cast to
     * LifecycleOwner.
     */
    constructor(owner: LifecycleOwner, firstArg: Any?, thirdArg: Any?, kind: Int) {
        this.kind = kind
        this.secondArg = owner
        this.firstArg = firstArg
        this.thirdArg = thirdArg
    }

    /**
     * Fixes kind to 14. The slots are crossed: shouldStartPlayback goes into thirdArg and
     * firstFrame into secondArg, the order in which the player branch hands them to
     * PlayerStateListener.
     */
    constructor(player: ExoPlayer?, shouldStartPlayback: MutableState<Boolean>, firstFrame: MutableState<Boolean>) {
        this.kind = 14
        this.firstArg = player
        this.thirdArg = shouldStartPlayback
        this.secondArg = firstFrame
    }

    /**
     * General form; here the argument positions match the field names directly.
     */
    constructor(firstArg: Any?, kind: Int, secondArg: Any?, thirdArg: Any?) {
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * p is the callback's single argument, and each branch casts it to its own expected type, such
     * as a disposable-effect scope or a lazy list scope.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> a(firstArg as LiveData<*>, secondArg as LifecycleOwner, thirdArg as MutableState<*>, p as DisposableEffectScope)
        1 -> Transformations.e(firstArg as ComponentFactory<Any?, LiveData<Any?>>, secondArg as Ref.ObjectRef<LiveData<Any?>?>, thirdArg as MediatorLiveData<Any?>, p as Any?)
        // Kinds 2 to 4 pass secondArg before firstArg, unlike kinds 0, 1, 5 and 6.
        2 -> c(secondArg as LifecycleOwner, firstArg as Lifecycle.Event, thirdArg as State<*>, p as DisposableEffectScope)
        3 -> e(secondArg as LifecycleOwner, firstArg as LifecycleStartStopEffectScope, thirdArg as ComponentFactory<LifecycleOwner, Unit>, p as DisposableEffectScope)
        4 -> s(secondArg as LifecycleOwner, firstArg as LifecycleResumePauseEffectScope, thirdArg as ComponentFactory<LifecycleOwner, Unit>, p as DisposableEffectScope)
        5 -> Navigator.b(firstArg as Navigator, secondArg as NavOptions, thirdArg as Navigator.Extras, p as NavBackStackEntry)
        6 -> FragmentNavigator.e(firstArg as FragmentNavigator, secondArg as Fragment, thirdArg as NavBackStackEntry, p as LifecycleOwner)
        // The item count equals the list size, and the item builder also receives the list itself.
        7 -> (p as LazyListScope).items((firstArg as ArrayList<*>).size, itemContent = TemplateTabItemContent(firstArg, secondArg as TemplateListFragment, thirdArg as HomeListState))
        8 -> (p as LazyGridScope).items((firstArg as List<*>).size, itemContent = GridItemContentLambda(secondArg as TemplateListFragment, firstArg, thirdArg as TemplatesByClass, 0))
        9 -> (p as LazyGridScope).items((firstArg as List<*>).size, itemContent = StyleItemComposable(secondArg as AiDrawFragment, thirdArg as UiState, firstArg))
        // Registers one more item than the list holds, so a 4-element list yields 5 items;
        // firstArg is read here only for its size.
        10 -> (p as LazyGridScope).items((firstArg as List<*>).size + 1, itemContent = ChooseAudioItem(secondArg as com.garbeto.aicraft.ui.make.lipsync.UiState, thirdArg as AiLipSyncFragment))
        11 -> (p as LazyGridScope).items((firstArg as List<*>).size, itemContent = CreativeInspirationItem(firstArg, secondArg as VideoGenerateFragment, thirdArg as MutableState<Int>))
        // The trailing integer given to GridItemContentLambda (0 in kind 8, 1 in kind 12, 2 in
        // kind 13) is the only argument that tells those three uses apart.
        12 -> (p as LazyListScope).items((firstArg as List<*>).size, itemContent = GridItemContentLambda(secondArg as BgmFragment, firstArg, thirdArg as ChooseMusicUiState, 1))
        13 -> (p as LazyListScope).items((firstArg as List<*>).size, itemContent = GridItemContentLambda(secondArg as BgmListFragment, firstArg, thirdArg as ChooseMusicUiState, 2))
        else -> {
            // The listener receives shouldStartPlayback first and firstFrame second.
            val playerListener = PlayerStateListener(
                thirdArg as MutableState<Boolean>,
                secondArg as MutableState<Boolean>
            )
            // With a null player, both the listener registration and the state update are skipped,
            // but the null is still passed to DisposableListenerEffect.
            val exoPlayer: Player? = firstArg as ExoPlayer?
            exoPlayer?.addListener(playerListener)
            // 播放器已设置为就绪后播放时，同步更新状态
            if (exoPlayer?.playWhenReady == true) {
                thirdArg.value = true
            }
            // This result becomes invoke's return value; the list and grid branches return Unit
            // instead.
            DisposableListenerEffect(exoPlayer, playerListener, 1)
        }
    }
}
