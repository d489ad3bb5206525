/*
 * Draws the image part of a playlist as a three-column grid of fixed height that sits inside an
 * outer scrolling list. Cell size comes from the screen width. The number of image entries sets
 * the grid height. Building the cells is handed to GridItemsBuilder, with 1 as its last argument.
 * Nothing is drawn when the image playlist is null or empty.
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
 * 图片网格列表项
 *
 * @param playListData 播放列表数据
 * @param fragment 创作入口Fragment，用于事件处理
 */
class ImageGridItem(private val playListData: PlayListData, private val fragment: CreateEntranceFragment) {

    /**
     * 渲染图片网格列表项
     *
     * @param scope LazyItemScope作用域
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Cell width in dp is the screen width minus 40 dp, split over three columns. For example,
        // a 400 dp screen gives (400 - 40) / 3 = 120. The subtraction is done in Int before the
        // float division.
        val cw: Float = (LocalConfiguration.current.screenWidthDp - 40) / 3f
        // Row height is the cell width plus 28 dp, so 120 becomes 148.
        val ch: Float = cw + 28f
        // The safe-call chain yields null when image or playList is missing, and the next check
        // then skips the grid.
        val itemCount: Int? = playListData.image?.playList?.size
        if (itemCount != null && itemCount > 0) {
            // The height is ceil(itemCount / 3) rows times ch. For example, 7 images give 3 rows,
            // or 444 dp on a 400 dp screen. The grid cannot be scrolled by the user, so this
            // height must hold every row.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3), // 3列网格布局
                verticalArrangement = Arrangement.spacedBy(8.dp), // 垂直间距8dp
                horizontalArrangement = Arrangement.spacedBy(8.dp), // 水平间距8dp
                modifier = Modifier.fillMaxWidth().height((ceil(itemCount / 3f) * ch).dp).padding(horizontal = 16.dp),
                state = rememberLazyGridState(),
                // 网格高度已固定，由外层列表负责滚动
                userScrollEnabled = false,
                content = remember(itemCount, playListData, fragment) { GridItemsBuilder(itemCount, playListData, fragment, 1) }
            )
        }
    }
}
