/*
 * Shows the video type name of a play list as a white, medium-weight heading inside a lazy list
 * item. It is called as TypeNameLabel(data)(scope).
 */
package com.garbeto.aicraft.ui.create

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbeto.aicraft.model.create.PlayListData

class TypeNameLabel(val playListData: PlayListData) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A null video yields empty text, which still takes up the 54 dp top and 16 dp bottom
        // padding.
        Text(
            text = playListData.video?.typeName ?: "",
            modifier = Modifier.padding(start = 16.dp, top = 54.dp, end = 0.dp, bottom = 16.dp),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
