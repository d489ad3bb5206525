/*
 * Runs one of three callbacks chosen by kind, with the four constructor values reused under
 * different types in each branch. Kind 0 forwards a back stack entry to a navigation helper. Kind
 * 1 adds two keyed items to a lazy list for the home screen. Every other kind fills a lazy grid
 * with local creations and then paged online ones. Each branch casts the captured values, so
 * building the object with the wrong kind for its values throws ClassCastException on the first
 * call.
 */
package androidx.navigation.internal

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.paging.compose.LazyPagingItems
import com.garbeto.aicraft.ui.home.HomeContentItemComposable
import com.garbeto.aicraft.ui.home.HomeFragment
import com.garbeto.aicraft.ui.home.HomeItemsComposable
import com.garbeto.aicraft.ui.home.HomeUiState
import com.garbeto.aicraft.ui.personal.CreationItemRenderer
import com.garbeto.aicraft.ui.personal.CreationItemRendererWithFilter
import com.garbeto.aicraft.ui.personal.MyCreationsFragment
import dev.chrisbanes.haze.r_2
import kotlin.jvm.internal.Ref.BooleanRef

// Shared lambda body; kind selects which of the merged lambdas runs.
class c_2(
    val target: Any?,
    val route: Any?,
    val arguments: Any?,
    val extra: Any?,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val entry = o as NavBackStackEntry
                // Returns the helper's result as-is; the BooleanRef is shared, so the helper can
                // leave a flag visible to whoever created it.
                return NavControllerImpl.b(target as BooleanRef, route as NavControllerImpl, arguments as NavDestination, extra as Bundle?, entry)
            }
            1 -> {
                val scope = o as LazyListScope
                val currentAlpha = arguments as MutableFloatState
                val homeFragment = target as HomeFragment
                val state = route as HomeUiState
                // Items appear in the order they are added, so the banner comes before the
                // templates. The fixed string keys let the list keep each item's state across
                // recompositions.
                scope.item(
                    key = "banner_with_tabs",
                    content = composableLambdaInstance(291596105, true, HomeContentItemComposable(homeFragment, state, currentAlpha))
                        as @Composable LazyItemScope.() -> Unit
                )
                val hazeState = extra as r_2
                scope.item(
                    key = "templates",
                    content = composableLambdaInstance(383454336, true, HomeItemsComposable(homeFragment, 0, state, hazeState))
                        as @Composable LazyItemScope.() -> Unit
                )
                return Unit
            }
            else -> {
                val scope = o as LazyGridScope
                val localTasks = target as List<*>
                // The local count is taken once, when the grid content is built, so changes to the
                // list show only after the content is built again.
                val size = localTasks.size
                val onlineTasks = route as LazyPagingItems<*>
                val fragment = arguments as MyCreationsFragment
                val selection = extra as MutableState<*>
                // Local tasks fill grid positions 0 to size minus 1, and the online items follow
                // after them.
                scope.items(
                    count = size,
                    itemContent = composableLambdaInstance(-1825916326, true, CreationItemRenderer(localTasks, fragment, onlineTasks, selection))
                        as @Composable LazyGridItemScope.(Int) -> Unit
                )
                scope.items(
                    count = onlineTasks.itemCount,
                    itemContent = composableLambdaInstance(1831748035, true, CreationItemRendererWithFilter(onlineTasks, fragment, selection))
                        as @Composable LazyGridItemScope.(Int) -> Unit
                )
                return Unit
            }
        }
    }
}
