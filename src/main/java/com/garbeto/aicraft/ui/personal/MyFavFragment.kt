/*
 * Shows the user's favorited creations as a paged three-column grid with pull-to-refresh, drawn in
 * Compose inside this fragment. Pages come from the view model's myCollectionFlow and are
 * collected as LazyPagingItems. The refresh load state sets the pull indicator and the loading and
 * error flags. Those flags, the items and the fragment go to MyFavTabContent.
 */
package com.garbeto.aicraft.ui.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import com.garbeto.aicraft.model.personal.CreationsInView
import com.garbeto.aicraft.ui.personal.vm.MyContentViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 我的-收藏
 */
@AndroidEntryPoint
class MyFavFragment : Hilt_MyFavFragment() {

    /**
     * Scoped to the host activity, so any other fragment of that activity asking for this type
     * gets the same instance.
     */
    private val contentViewModel: MyContentViewModel by activityViewModels()

    /**
     * Returns a ComposeView instead of an inflated layout, so the whole screen is built from
     * composables.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    MyTabComposable()
                }
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun MyTabComposable() {
        val pagingItems = contentViewModel.myCollectionFlow.collectAsLazyPagingItems()
        val isRefreshLoading = pagingItems.loadState.refresh is LoadState.Loading
        val isRefreshError = pagingItems.loadState.refresh is LoadState.Error
        // The first automatic load runs without the pull indicator
        var autoRefresh by remember { mutableStateOf(true) }
        // Keyed on Unit, so it runs once each time this composable enters composition. This forces
        // a fresh load even when the shared view model already holds pages.
        LaunchedEffect(Unit) { pagingItems.refresh() }
        // On the first load, Loading with autoRefresh true gives false, so no indicator shows.
        // After a pull sets autoRefresh to false, Loading gives true and the indicator shows.
        val isRefreshing = isRefreshLoading && !autoRefresh

        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = {
                autoRefresh = false
                pagingItems.refresh()
            },
            modifier = Modifier.fillMaxSize(),
        ) {
            // Loading, error and empty states show only while the list holds nothing.
            val empty = pagingItems.itemCount == 0
            // Say 20 items are loaded and the user pulls. Empty is false, so both flags are false
            // and the grid stays visible under the indicator.
            with(
                MyFavTabContent(
                    isRefreshLoading && empty, isRefreshError && !isRefreshLoading && empty,
                    pagingItems, this@MyFavFragment
                )
            ) { invoke() }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun CreationListComposable(pagingItems: LazyPagingItems<CreationsInView>) {
        val isLoadMoreLoading = pagingItems.loadState.append is LoadState.Loading
        val isLoadMoreError = pagingItems.loadState.append is LoadState.Error
        // Remembered across recompositions, so the scroll position survives data updates.
        val lazyListState = rememberLazyGridState()

        LazyVerticalGrid(
            state = lazyListState,
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 56.dp),
            contentPadding = PaddingValues(8.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
        ) {
            // Keying by id keeps each cell's identity when pages are inserted or reloaded.
            items(
                count = pagingItems.itemCount,
                key = pagingItems.itemKey { it.id }) { index ->
                val item = pagingItems[index]
                // A null entry is an unloaded slot, and nothing is drawn for it.
                if (item != null) {
                    // Passes every loaded item in the current snapshot, not just this one.
                    CreationItem(item, pagingItems.itemSnapshotList.items, 2)
                }
            }
        }
    }
}
