/*
 * Renders the cell for one image playlist entry at the given index as a square media area above a
 * title, inside a rounded column 104 dp wide. The media comes from the fragment's
 * makeBannerByImgType, which receives the entry's url after AppUtil.decryptAes together with its
 * imgVideo value. A tap passes the entry, the fragment's context and its startFlag to the
 * fragment's startUtil.handleItemClick. Both image and playList must be non-null and index must be
 * in range, since the lookup uses !! and direct indexing.
 */
package com.garbeto.aicraft.ui.create

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbeto.aicraft.model.create.PlayItem
import com.garbeto.aicraft.model.create.PlayListData
import com.garbeto.aicraft.util.AppUtil

/**
 * 播放项单元格
 *
 * @param playListData 播放列表数据
 * @param fragment 创作入口Fragment，用于事件处理
 */
class PlayItemCell(private val playListData: PlayListData, private val fragment: CreateEntranceFragment) {

    /**
     * 渲染播放项单元格
     *
     * @param scope LazyGridItemScope作用域
     * @param index 项索引
     */
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // 获取当前位置的播放项数据
        val playItem: PlayItem = playListData.image!!.playList!![index]
        // 使用图片或视频组件显示播放项
        val cellView: @Composable () -> Unit = {
            fragment.makeBannerByImgType(AppUtil.decryptAes(playItem.url), playItem.imgVideo)
        }
        // The width is fixed at 104 dp, whatever width the grid gives the cell. Clipping before
        // clickable keeps the touch feedback inside the 8 dp rounded corners. The click handler is
        // remembered per fragment and item. requireContext is called only at tap time and throws
        // if the fragment is no longer attached.
        Column(
            modifier = Modifier.width(104.dp).clip(RoundedCornerShape(8.dp))
                .clickable(onClick = remember(fragment, playItem) { { fragment.startUtil.handleItemClick(playItem, fragment.requireContext(), fragment.startFlag) } }),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // aspectRatio(1f) makes the media area as tall as the column is wide, giving a 104 dp
            // square. Its content is pinned to the top-start corner.
            Box(Modifier.fillMaxWidth().aspectRatio(1f), contentAlignment = Alignment.TopStart) {
                // Decryption runs inside this composable lambda, so the url is decrypted again
                // each time this Box recomposes.
                cellView()
            }
            // The title sits 4 dp below the media. No line limit is set, so a long mainTitle wraps
            // onto more lines.
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = playItem.mainTitle,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
