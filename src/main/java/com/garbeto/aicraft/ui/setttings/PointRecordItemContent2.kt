/*
 * Draws one 72dp row of the point record list. The change value and creation time are stacked at
 * the left, and the amount with the 积分 suffix sits at the right, blue when type is 1 and red
 * otherwise.
 */
package com.garbeto.aicraft.ui.setttings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import com.garbeto.aicraft.ui.setttings.data.PointRecordItem

class PointRecordItemContent2(private val pagingItems: LazyPagingItems<PointRecordItem>) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // Reading by index also tells the paging items which position is shown, which can trigger
        // the next page load. The item can be null, and then each text shows "null".
        val item = pagingItems[index]
        Box(modifier = Modifier.fillMaxWidth()
            .height(72.dp)) {
            Column(modifier = Modifier.padding(start = 20.dp)
                .align(Alignment.CenterStart)) {
                Text(text = "${item?.changeValue}", color = Color(0xFF222730))
                Text(text = "${item?.createdTime}",
                    color = Color(0xFF999999),
                    modifier = Modifier.padding(top = 4.dp))
            }
            Text(text = "${item?.amount}积分",
                color = if (item?.type == 1) Color(0xFF518BE2) else Color(0xFFDB1415),
                modifier = Modifier.align(Alignment.CenterEnd)
                    .padding(end = 20.dp))

            // Index 0 gets no divider; each later row draws one at the Box's top-start, separating
            // it from the row above.
            if (index >= 1) {
                HorizontalDivider(modifier = Modifier.fillMaxWidth()
                    .height(1.dp)
                    .padding(horizontal = 20.dp), color = Color(0xFFDDDDDD))
            }
        }
    }

}
