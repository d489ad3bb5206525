/*
 * Fills a lazy grid with itemCount cells built from playListData. For kind 0 it draws each entry
 * of video.playList as a rounded card. The card shows a background built by the fragment and two
 * overlaid title lines, and a click goes to fragment.startUtil.handleItemClick. Any other kind
 * hands each cell to PlayItemCell. The class implements (LazyGridScope) -> Unit, so an instance
 * can be passed wherever grid content of that shape is expected.
 */
package com.garbeto.aicraft.ui.create

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbeto.aicraft.model.create.PlayListData
import com.garbeto.aicraft.util.AppUtil

/**
 * itemCount must be non-null, and for kind 0 it must not exceed video.playList's size, or the
 * index lookup throws.
 */
class GridItemsBuilder(
    val itemCount: Int?, val playListData: PlayListData, val fragment: CreateEntranceFragment, val kind: Int
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        when (kind) {
            // With itemCount 4 this adds four cells, and index runs from 0 to 3.
            0 -> scope.items(itemCount!!) { index ->
                val item = playListData.video!!.playList[index]
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.2121212f)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable {
                            // requireContext runs only when the click happens, and it throws if
                            // the fragment is no longer attached by then.
                            fragment.startUtil.handleItemClick(item, fragment.requireContext(), fragment.startFlag)
                        },
                ) {
                    // 底图
                    Box(modifier = Modifier.fillMaxSize()) {
                        // The url is passed through AppUtil.decryptAes and then given to the
                        // fragment along with item.imgVideo. fillMaxSize makes this layer cover
                        // the whole card, and Box draws the later texts on top of it.
                        fragment.makeBannerByImgType(AppUtil.decryptAes(item.url), item.imgVideo)
                    }
                    // 主标题
                    Text(
                        text = item.mainTitle,
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = 8.dp, bottom = 24.dp),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // 副标题
                    Text(
                        text = item.deputyTitle,
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = 8.dp, bottom = 6.dp),
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }

            else -> scope.items(itemCount!!) { index ->
                PlayItemCell(playListData, fragment)(this, index)
            }
        }
    }
}
