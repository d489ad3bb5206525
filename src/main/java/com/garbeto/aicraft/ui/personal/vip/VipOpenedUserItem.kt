/*
 * Renders one row of the opened-VIP user list as a 16dp avatar beside white 10sp text, both taken
 * from a FloatListData entry.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbeto.aicraft.ui.personal.data.FloatListData
import coil3.compose.AsyncImage

// Row of the opened-VIP user list; always shows the entry selected by index, not the row position.
class VipOpenedUserItem(private val userHeadData: List<*>, private val
    index: MutableIntState) {
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    position: Int,
  ) {
    Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment =
        Alignment.Top) {
      // index.intValue is read during composition, so changing that state recomposes the rows. It
      // must lie within userHeadData and each entry must be a FloatListData, or the lookup or cast
      // throws.
      AsyncImage((userHeadData[index.intValue] as FloatListData).avatar, null,
          Modifier.size(size = 16.dp))
      // The text fills the width left after the avatar, with a 4dp start gap.
      Text(text = (userHeadData[index.intValue] as FloatListData).info, modifier = Modifier.fillMaxWidth().padding(start
          = 4.dp, top = 1.5.dp), color = Color.White, fontSize = 10.sp)
    }
  }
}
