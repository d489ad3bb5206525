/*
 * Shows one category of paged creations as a two-column staggered grid of cards and opens a detail
 * screen when a card is tapped. onCreateView reads the category from the fragment arguments into
 * creationType, then hosts TagListComposable in a ComposeView. TagListComposable gets that
 * category's paging flow from the activity-scoped InspirationViewModel. It shows a loading
 * animation, an error view with retry, or the grid, depending on the refresh load state.
 * CreationItem draws each cell and receives every loaded item as well, so it can pass the whole
 * list to CreationDetailActivity.
 */
package com.garbeto.aicraft.ui.inspiration

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.inspiration.HomeItemUI
import com.garbeto.aicraft.ui.detail.CreationDetailActivity
import com.garbeto.aicraft.widgets.AppComposeWidgets
import dagger.hilt.android.AndroidEntryPoint
import kotlin.text.isNotBlank
import kotlin.text.split

@AndroidEntryPoint
class InspirationListFragment : Hilt_InspirationListFragment() {
    @Composable
    fun CreationItem(v: HomeItemUI?, dataSource: List<HomeItemUI>) {
        // A null item, such as a placeholder that has not loaded yet, draws nothing and takes no
        // space.
        if (v == null) return
        // "width:height" ratio string; 0 when missing or malformed
        val ratio = v.videoRatio.let { r ->
            if (r.isNotEmpty()) {
                val parts = r.split(":")
                if (parts.isNotEmpty() && parts.size >= 2 && parts[0].isNotEmpty() && parts[1].isNotEmpty()) {
                    // Width is divided by height, so "9:16" gives 9 / 16 = 0.5625. If either part
                    // fails to parse as a float, the safe calls fall through to 0.
                    parts[1].toFloatOrNull()?.let { h -> parts[0].toFloatOrNull()?.div(h) } ?: 0f
                } else {
                    0f
                }
            } else {
                0f
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(Color(0xFF222730), RoundedCornerShape(6.dp))
                .clip(RoundedCornerShape(6.dp)).clickable {
                // The detail pager gets the loaded items and the pages of 15 they fill, so it goes on
                // loading from the next page.
                startActivity(Intent(requireContext(), CreationDetailActivity::class.java).apply {
                    putExtra("default_data", v)
                    putParcelableArrayListExtra("data_list", ArrayList(dataSource))
                    // A null category is sent as 0.
                    putExtra("typeId", creationType ?: 0)
                    // This is a ceiling division by the page size of 15. For example, 31 loaded
                    // items give (31 + 14) / 15 = 3 pages, and exactly 30 give 44 / 15 = 2.
                    putExtra("currentPageNo", (dataSource.size + 14) / 15)
                })
            }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Box(
                modifier = Modifier
            ) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(v.coverImg)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    modifier = if (ratio > 0) {
                        // With a known ratio, the cover's height is fixed from the column width
                        // before the image loads. Otherwise, the height follows the loaded image.
                        Modifier.fillMaxWidth().clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)).aspectRatio(ratio)
                    } else {
                        Modifier.fillMaxWidth().clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                    },
                    contentScale = ContentScale.FillBounds
                )
                // When imgVideo is 1, a video badge is drawn over the cover's top-right corner.
                if (v.imgVideo == 1) {
                    Image(
                        modifier = Modifier.align(Alignment.TopEnd).padding(top = 4.dp, end = 4.dp),
                        painter = painterResource(R.drawable.ic_video_flag),
                        contentDescription = null
                    )
                }
            }
            // The caption appears only when describeInfo has non-whitespace text, and it is cut to
            // two lines with an ellipsis.
            if (v.describeInfo.isNotBlank()) {
                Text(
                    modifier = Modifier.padding(start = 4.dp, end = 12.dp, top = 8.dp, bottom = 6.dp).align(Alignment.Start),
                    text = v.describeInfo,
                    fontSize = 10.sp,
                    color = Color.White,
                    letterSpacing = 0.05.em,
                    style = MaterialTheme.typography.bodySmall,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }

    @Composable
    fun CreationListComposable(creations: LazyPagingItems<HomeItemUI>) {
        // Items are keyed by their index in the paging list. Each cell gets the list of loaded,
        // non-null items from itemSnapshotList, and this list is rebuilt for every cell each time
        // it composes. The 200dp bottom padding lets the last row scroll above the bottom edge.
        LazyVerticalStaggeredGrid(
            modifier = Modifier.fillMaxSize(),
            columns = StaggeredGridCells.Fixed(2),
            state = rememberLazyStaggeredGridState(),
            contentPadding = PaddingValues(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 200.dp),
            verticalItemSpacing = 6.dp,
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            content = {
                items(creations.itemCount, key = { i -> i }) { index ->
                    CreationItem(creations[index], creations.itemSnapshotList.items.mapNotNull { it }  )
                }
            },
        )
    }

    /**
     * The category id is set from the fragment arguments in onCreateView. While it is null,
     * TagListComposable draws nothing.
     */
    var creationType: Int? = null
    /**
     * The view model is scoped to the host activity, so every fragment in that activity shares one
     * InspirationViewModel. It is resolved on the first access to value.
     */
    val viewModelLazy = activityViewModels<InspirationViewModel>()

    @Composable
    fun TagListComposable() {
        // Without a category, the function returns before any layout is emitted.
        val type = creationType ?: return
        // The paging flow is collected into LazyPagingItems, whose load states and item count
        // drive the branches below.
        val creations = viewModelLazy.value.getIndexPageList(type).collectAsLazyPagingItems()
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            with(AppComposeWidgets) {
                // Only the refresh state is checked here. Loading or errors while appending later
                // pages leave the grid on screen.
                if (creations.loadState.refresh is LoadState.Loading) {
                    LottieLoadingAnimation()
                } else if (creations.loadState.refresh is LoadState.Error) {
                    // Retrying re-runs the failed load, and the load state then moves back through
                    // Loading.
                    ErrorView { creations.retry() }
                } else {
                    CreationListComposable(creations)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Bundle.getInt returns 0 when the key is absent. creationType is null only when the
        // fragment has no arguments at all.
        creationType = arguments?.getInt("CreateType").also {
            Log.d("InspirationListFragment", "onViewCreated: creationType=${it}")
        }
        // The Compose tree is the fragment's whole view, so no layout file is inflated.
        return ComposeView(requireContext()).apply {
            setContent {
                // The composition is disposed when the view tree's lifecycle owner is destroyed.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                TagListComposable()
            }
        }
    }
}
