package com.garbeto.aicraft.ui.personal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.garbeto.aicraft.widgets.AppComposeWidgets

class MyFavTabContent(
    val isLoading: Boolean,
    val isError: Boolean,
    val pagingItems: LazyPagingItems<*>,
    val fragment: MyFavFragment
) {
    @Composable
    operator fun BoxScope.invoke() {
        Box(
            modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
        ) {
            // Same order as the creations tab: loading first, then error, then empty.
            when {
                isLoading -> AppComposeWidgets.lottieLoadingAnimation(this)

                isError -> AppComposeWidgets.errorView(this) { pagingItems.refresh() }

                // Only the paged count decides emptiness here. No local list is checked.
                pagingItems.itemCount == 0 -> {
                    Box(
                        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
                    ) {
                        fragment.emptyCreationsView(this, 2)
                    }
                }

                else -> fragment.creationListComposable(pagingItems)
            }
        }
    }
}
