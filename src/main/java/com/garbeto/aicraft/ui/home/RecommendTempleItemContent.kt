/*
 * Renders one page of a pager of recommended templates. Each page has a full-size background image
 * or video with a black gradient over its lower half. The class keeps the item list together with
 * the shared PagerState. invoke is called with a page index, and playback is switched on only for
 * the page equal to pagerState.currentPage. The visible page plays muted and looped, while the
 * other pages get playing = false.
 */
package com.garbeto.aicraft.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.home.HomeRecommendTempleItem
import com.garbeto.aicraft.widgets.AppComposeWidgets

internal class RecommendTempleItemContent(
    private val items: List<HomeRecommendTempleItem>,
    private val pagerState: PagerState
) {
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        // items[page] throws if page falls outside the list.
        val item = items[page]
        // layout 1
        Box(modifier = Modifier.fillMaxSize()) {
            with(AppComposeWidgets) {
                // playing is re-evaluated each time currentPage changes. After a swipe from page 2
                // to page 3, page 3 gets true and page 2 gets false.
                ImageVideoComposable(
                    mode = item.bgiImgVideo,
                    url = item.bgiUrl,
                    radius = 0.dp,
                    muted = true,
                    playing = pagerState.currentPage == page,
                    loop = true,
                    placeholderRes = R.drawable.ic_play_white,
                    subtitle = item.placeholder
                )
            }

            // layout 1.1
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .fillMaxHeight(0.5f) // 只覆盖下半部分
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(Color.Transparent, Color.Black)
                        )
                    )
            )
        }
    }
}
