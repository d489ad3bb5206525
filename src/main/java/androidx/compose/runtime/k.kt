/*
 * Routes a single-argument call to one of many fixed operations. Each k instance captures two
 * values, b_3 and c, plus a selector a. invoke casts those values and its input to the types the
 * chosen branch expects. Most branches forward to a static helper. Others build lazy list or
 * staggered grid content, draw on a DrawScope, or call into an activity's view model. No state
 * changes between calls, so an instance always takes the same branch. If a selector is paired with
 * values of the wrong types, the casts throw ClassCastException.
 */
package androidx.compose.runtime

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.widget.EditText
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.changelist.Operations
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.runtime.snapshots.g
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.constraintlayout.motion.widget.a_2
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.r
import androidx.navigation.compose.x
import androidx.paging.compose.LazyPagingItems
import androidx.savedstate.serialization.SavedStateConfiguration
import app.di.AppHolder
import M1.SwitchFunction
import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.NetworkResult
import com.garbeto.aicraft.model.create.PlayListData
import com.garbeto.aicraft.model.inspiration.CreationData
import com.garbeto.aicraft.ui.MainActivity
import com.garbeto.aicraft.ui.create.CreateEntranceComposables
import com.garbeto.aicraft.ui.create.CreateEntranceFragment
import com.garbeto.aicraft.ui.create.ImageGridItem
import com.garbeto.aicraft.ui.create.ImageTypeTitle
import com.garbeto.aicraft.ui.create.TypeNameLabel
import com.garbeto.aicraft.ui.create.VideoGridItem
import com.garbeto.aicraft.ui.home.PagerItemRenderer
import com.garbeto.aicraft.ui.inspiration.InspirationFragment
import com.garbeto.aicraft.ui.inspiration.InspirationListFragment
import com.garbeto.aicraft.ui.make.aidraw.AiDrawFragment
import com.garbeto.aicraft.ui.make.aidraw.RatioItemComposable
import com.garbeto.aicraft.ui.make.aidraw.UiState
import com.garbeto.aicraft.ui.setttings.PointDetailActivity
import com.garbeto.aicraft.ui.setttings.PointRecordItemContent
import com.garbeto.aicraft.ui.startup.login.ui.LoginActivity
import com.garbeto.aicraft.util.OneKeyLoginHelper
import dev.chrisbanes.haze.p
import functions.ComponentFactory
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.android.HandlerContext
import java.util.concurrent.CompletableFuture

/**
 * Function object whose behaviour is selected by [a], applied to the two captured values [b_3] and [c].
 */
class k(
        @JvmField val b_3: Any?,
        @JvmField val c: Any?,
        @JvmField val a: Int,
): ComponentFactory {
    /**
     * Returns whatever the selected branch produces. Branches that only emit content or side
     * effects return Unit, and branch 20 returns a Boolean.
     */
    override fun invoke(input: Any?): Any? {
        // Selectors 0 through 22 each have their own branch. Any other value, negative ones
        // included, falls through to the else branch at the end, which forwards to the
        // CompletableFuture helper.
        when (a) {
            // The incoming value is cast to non-null Throwable, so a null input fails the cast
            // instead of reaching Recomposer.c.
            0 -> return   Recomposer.c(b_3 as Recomposer, c as Throwable,input as Throwable)
            // Only input is passed uncast here, so any value, null included, reaches Recomposer.f
            // unchanged.
            1 -> return   Recomposer.f( b_3 as ControlledComposition,c as MutableScatterSet<Any>,input)
            2 -> return   Operations.a(b_3 as Operations,c as String,input)
            // input is cast to Int, so a null or non-integer input throws rather than falling back
            // to a default.
            3 -> return   `SnapshotStateList$Companion$CREATOR$1`.a(b_3 as Parcel,c as ClassLoader,input as Int)
            4 -> return   FontFamilyResolverImpl.a(b_3 as FontFamilyResolverImpl,c as TypefaceRequest,input as ComponentFactory)
            5 -> return   TypefaceRequestCache.a(b_3 as TypefaceRequestCache,c as TypefaceRequest,input  as TypefaceResult)
            // The captured command comes first and the processor second. The incoming value is a
            // second EditCommand.
            6 -> return   EditProcessor.a(b_3 as EditCommand,c as EditProcessor,input  as EditCommand)
            7 -> return   androidx.media3.ui.compose.c( b_3 as ComponentFactory,c as MutableState<Int>,input  as Context)
            8 -> return   NavController.c( b_3 as NavDestination,c as NavController,input  as NavOptionsBuilder)
            9 -> return   r( b_3 as State<Int>,c as ComposeNavigator,input  as DisposableEffectScope)
            10 -> return   x(b_3 as NavHostController,c as LifecycleOwner,input  as DisposableEffectScope)
            // The argument order differs from the capture order: the incoming value is the tab
            // index, and c supplies the NavController.
            11 -> return (b_3 as MainActivity).onTabSelected(input as Int, c as NavController)
            12 -> {
                val  lazyListScope = input as LazyListScope
                val  playListData = b_3 as PlayListData
                // A lazy list shows items in the order they are added. These five calls therefore
                // place the label, video grid, image title, image grid and the fixed final item
                // from top to bottom.
                lazyListScope.item {
                    TypeNameLabel(playListData = playListData)
                }
                // The fragment is cast only once and then shared by both grid items that need it.
                val  createEntranceFragment = c as CreateEntranceFragment
                lazyListScope.item {
                    VideoGridItem(playListData = playListData, createEntranceFragment = createEntranceFragment)
                }
                lazyListScope.item {
                    ImageTypeTitle(playListData = playListData)
                }
                lazyListScope.item {
                    ImageGridItem(playListData = playListData, createEntranceFragment = createEntranceFragment)
                }
                // The last item uses a shared prebuilt content lambda and reads neither captured
                // value.
                lazyListScope.item(content = CreateEntranceComposables.contentLambda)

                return  Unit
            }
            // The NetworkResult is handed to the fragment as-is, and the handler's result is
            // returned.
            13 -> return (b_3 as InspirationFragment).onCreationType(input as NetworkResult<List<CreationData?>?>)
            14 -> {
                val pagerCollect = b_3 as LazyPagingItems<CreationData>
                val  layoutScope = input as LazyStaggeredGridScope
                // Emits one cell per entry in itemCount, read when this scope block runs. Each
                // cell's key comes from a SwitchFunction over the same paging items with selector
                // 13.
                layoutScope.items(
                    count = pagerCollect.itemCount,
                    key = SwitchFunction(pagerCollect, 13),
                    itemContent = composableLambdaInstance(
                        499944102, true,
                        PagerItemRenderer(
                            pagerCollect,
                            c as InspirationListFragment,
                            1
                        )
                    )
                )
                // The branch only configures the grid scope, so it returns Unit.
                return  Unit
            }
            15 -> {
                val  lazyListScope = input as LazyListScope
                val  dataList = b_3 as UiState
                // Item count follows the size of ratioList. Every item lambda receives the same
                // UiState and fragment.
                lazyListScope.items(
                    count=dataList.ratioList.size,
                    itemContent = composableLambdaInstance(
                        -1085913974,
                        true,
                        RatioItemComposable(aiDrawFragment = c as AiDrawFragment, uiState = dataList)
                    )
                )
                return  Unit
            }
            16 -> {
                val  lazyListScope = input as LazyListScope
                val  pagingItems = b_3 as LazyPagingItems<*>
                // The star projection leaves the element type unchecked at this cast. Only
                // itemCount is read here.
                lazyListScope.items(
                    count = pagingItems.itemCount,
                    itemContent = composableLambdaInstance(
                        -1392379082,
                        true,
                        PointRecordItemContent(pagingItems = pagingItems, activity = c as PointDetailActivity)
                    )
                )
                return  Unit
            }
            17 -> {
                val  loginActivity = b_3 as LoginActivity
                val  editText = c as EditText
                val loginViewModel=loginActivity.loginViewModel
                // Leading and trailing whitespace is trimmed from the field text before it is
                // sent. The incoming value plays no part in this branch.
                loginViewModel.sendVerifyCode(editText.text.toString().trim())
                return  Unit
            }
            18 -> {
                val  brush = c as Brush
                val  drawScope = input as DrawScope
                // The first rect fills the whole draw area using the captured object's c as the
                // brush and its b as the blend mode.
                drawScope.drawRect(
                    brush = (b_3 as dev.chrisbanes.haze.v_2).c,
                    blendMode = (b_3 as dev.chrisbanes.haze.v_2).b
                )

                // DstIn keeps the earlier drawing only where this brush has alpha, scaled by that
                // alpha. The second rect therefore masks the first rather than painting over it.
                drawScope.drawRect(
                    brush = brush,
                    blendMode = BlendMode.DstIn,
                )
                return  Unit
            }
            19 -> {
                // Forwards the scope and layer to the captured object's invoke. Whatever that call
                // returns is discarded.
                val  graphicsLayer = c as GraphicsLayer
                val  drawScope = input as DrawScope
                (b_3 as g).invoke(
                    drawScope,
                    graphicsLayer
                )
                return  Unit
            }
            20 -> {
                // The nullable cast lets c be absent. A null style makes the result true without
                // reading the node.
                val  hazeForegroundStyle = c as p?
                val  hazeEffectNode = input as dev.chrisbanes.haze.g

                // Returns true when no style is captured. Otherwise it is true only when the
                // node's c value is strictly below the style's b. For example, 0.3 against 0.5
                // gives true, while 0.5 against 0.5 gives false.
                return  hazeForegroundStyle == null || hazeEffectNode.c.floatValue < hazeForegroundStyle.b
            }
            21 -> {
                val  savedStateConfiguration = c as SavedStateConfiguration
                val  savedStateCoder = b_3 as M1.b<Any>
                val  bundle = input as Bundle
                // Applies the captured coder and configuration to the incoming Bundle and returns
                // the helper's result unchanged.
                return  androidx.compose.runtime.saveable.serialization.a(
                    savedStateCoder,
                    savedStateConfiguration,
                    bundle
                )
            }
            22 -> {
                val  coroutineDispatcher = b_3 as HandlerContext
                val  task = c as a_2
                // The captured dispatcher and task come first, and the incoming Throwable is the
                // third argument.
                return  HandlerContext.c(
                    coroutineDispatcher,
                    task,
                    input as Throwable,
                )
            }
            else -> return kotlinx.coroutines.future.b(
                b_3 as CompletableFuture<*>,
                c as Deferred<*>,
                input as Throwable
            )
        }
    }
}
