/*
 * Adapts three unrelated callbacks into one function object: kind picks the body, first and second
 * carry the captured values, and p1 is the call argument, which only the grid branch reads. Each
 * branch casts its captures to fixed types, so a kind paired with the wrong captures throws
 * ClassCastException on invoke.
 */
package com.garbeto.aicraft.ui.personal

import android.content.BroadcastReceiver
import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.garbeto.aicraft.ui.home.PagerItemRenderer
import com.garbeto.aicraft.ui.personal.vm.MyViewUiState
import androidx.paging.compose.LazyPagingItems

// kind selects which of the shared lambda bodies runs
class ComposeLambdaAdapter(
    val first: Any?,
    val second: Any?,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> (first as MyFragment).onVipBannerClick(second as MyViewUiState)

            1 -> DisposableListenerEffect(
                first as Context,
                second as BroadcastReceiver,
                0
            )

            else -> {
                // Adds one grid cell per item counted so far, each drawn by a PagerItemRenderer
                // built with kind 2.
                val lazyPagingItems = first as LazyPagingItems<*>
                (p1 as LazyGridScope).items(
                    count = lazyPagingItems.itemCount,
                    itemContent = PagerItemRenderer(
                        lazyPagingItems,
                        second as MyFavFragment,
                        2
                    )
                )
            }
        }
    }
}
