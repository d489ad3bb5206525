/*
 * Wraps a HorizontalPager so pages shrink as they move away from the centred page. Each page's
 * scale is worked out from its distance to the current page in the shared PagerState and applied
 * through a graphics layer around the caller's content.
 */
package app.photo.upload

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs

@Composable
fun BannerGallery(
    pageCount: Int,
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    contentPadding: PaddingValues = PaddingValues(horizontal = 48.dp),
    pageSpacing: Dp = 8.dp,
    dimFraction: Float = 0.10f,
    itemContent: @Composable (page: Int) -> Unit,
) {
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        contentPadding = contentPadding,
        beyondViewportPageCount = 1,
        pageSpacing = pageSpacing
    ) { page ->
        // 距离当前页越远，缩放越小
        val pageOffset = abs((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction)
        // Clamping to one means only pages within one step shrink gradually, and farther pages
        // stay at the smallest scale.
        val t = pageOffset.coerceIn(0f, 1f)
        // Example: with dimFraction 0.10 and t = 0.5, scale is 0.95; at t = 1 it is 0.90.
        val scale = 1f - dimFraction * t

        Box(
            modifier = Modifier.graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
        ) {
            itemContent(page)
        }
    }
}
