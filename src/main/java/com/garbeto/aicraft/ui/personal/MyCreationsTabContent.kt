/*
 * Chooses what the creations tab shows inside a BoxScope, checking in this order: the loading
 * animation, an error view whose retry refreshes the paged list, an empty view, or the
 * finished-creations list. The empty view appears only when both the paged items and the captured
 * creations list are empty, so entries in either source show the list.
 */
package com.garbeto.aicraft.ui.personal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.garbeto.aicraft.model.personal.CreationsInView
import com.garbeto.aicraft.widgets.AppComposeWidgets
import kotlin.jvm.internal.Ref

class MyCreationsTabContent(
    val isLoading: Boolean,
    val isError: Boolean,
    val pagingItems: LazyPagingItems<CreationsInView>,
    // Captured variable; read on every composition
    val creations: Ref.ObjectRef<List<CreationsInView>>,
    val fragment: MyCreationsFragment
) {
    @Composable
    operator fun BoxScope.invoke() {
        when {
            // Loading is tested first, so when both flags are true only the animation shows.
            isLoading -> with(AppComposeWidgets) { LottieLoadingAnimation() }

            isError -> with(AppComposeWidgets) { ErrorView { pagingItems.refresh() } }

            // creations.element is read during composition, not at construction, so a list
            // assigned to the Ref later is still seen here.
            pagingItems.itemCount == 0 && creations.element.isEmpty() -> {
                Box(
                    modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
                ) {
                    // This tab passes 1 to EmptyCreationsView, and the favourites tab passes 2.
                    with(fragment) { EmptyCreationsView(1) }
                }
            }

            else -> {
                Column(
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    fragment.FinishedCreationListComposable(creations.element, pagingItems)
                }
            }
        }
    }
}
