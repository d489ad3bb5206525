/*
 * Chooses what the favourites tab shows inside a full-size, top-start Box: the loading animation,
 * an error view whose retry refreshes the paged list, an empty view when no items are loaded, or
 * the favourites list. Unlike the creations tab, emptiness is judged from the paged items alone.
 */
package com.garbeto.aicraft.ui.personal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.garbeto.aicraft.model.personal.CreationsInView
import com.garbeto.aicraft.widgets.AppComposeWidgets

class MyFavTabContent(
    val isLoading: Boolean,
    val isError: Boolean,
    val pagingItems: LazyPagingItems<CreationsInView>,
    val fragment: MyFavFragment
) {
    @Composable
    operator fun BoxScope.invoke() {
        Box(
            modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
        ) {
            when {
                // Loading is tested before error, so it hides the error view when both flags are
                // set.
                isLoading -> with(AppComposeWidgets) { LottieLoadingAnimation() }

                isError -> with(AppComposeWidgets) { ErrorView { pagingItems.refresh() } }

                // itemCount counts only loaded items, so this also holds before the first page
                // arrives whenever isLoading is false.
                pagingItems.itemCount == 0 -> {
                    Box(
                        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
                    ) {
                        with(fragment) { EmptyCreationsView(2) }
                    }
                }

                else -> fragment.CreationListComposable(pagingItems)
            }
        }
    }
}
