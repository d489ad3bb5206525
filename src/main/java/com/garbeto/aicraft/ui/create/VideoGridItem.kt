/*
 * Draws the video part of a playlist as a two-column grid of fixed height inside an outer
 * scrolling list. It uses wider cells than ImageGridItem and passes 0 as GridItemsBuilder's last
 * argument. Nothing is drawn when the video playlist is null or empty.
 */
package com.garbeto.aicraft.ui.create

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.garbeto.aicraft.model.create.PlayListData
import kotlin.math.ceil

/**
 * 视频网格列表项
 *
 * @param playListData 播放列表数据
 * @param fragment 创作入口Fragment，用于事件处理
 */
class VideoGridItem(private val playListData: PlayListData, private val fragment: CreateEntranceFragment) {

    /**
     * 渲染视频网格列表项
     *
     * @param scope LazyItemScope作用域
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Half of the screen width minus 40 dp, scaled to 82.5%. For example, a 400 dp screen
        // gives 360 / 2 = 180, and 180 × 0.825 = 148.5.
        val cw: Float = (LocalConfiguration.current.screenWidthDp - 40) / 2f * 0.825f
        // Row height is the cell width plus 8 dp, which gives 156.5 in that example.
        val ch: Float = cw + 8f
        // The count is null when video or playList is missing, and the check below then skips the
        // grid.
        val itemCount: Int? = playListData.video?.playList?.size
        if (itemCount != null && itemCount > 0) {
            // The height is ceil(itemCount / 2) rows times ch. For example, 5 videos give 3 rows,
            // or 469.5 dp. User scrolling is off, so all rows must fit in this height.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2), // 2列网格布局
                verticalArrangement = Arrangement.spacedBy(8.dp), // 垂直间距8dp
                horizontalArrangement = Arrangement.spacedBy(8.dp), // 水平间距8dp
                modifier = Modifier.fillMaxWidth().height((ceil(itemCount / 2f) * ch).dp).padding(horizontal = 16.dp),
                state = rememberLazyGridState(),
                // 网格高度已固定，由外层列表负责滚动
                userScrollEnabled = false,
                content = remember(itemCount, playListData, fragment) { GridItemsBuilder(itemCount, playListData, fragment, 0) }
            )
        }
    }
}
