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

/**
 * 图片类型标题组件
 *
 * @param playListData 播放列表数据
 */
class ImageTypeTitle(private val playListData: PlayListData) {

    /**
     * 渲染图片类型标题
     *
     * @param scope LazyItemScope作用域
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // 获取图片类型名称，如果为空则使用空字符串
        val typeName: String = playListData.image?.typeName ?: ""
        
        // 创建文本组件，显示类型名称
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 0.dp, bottom = 16.dp),
            text = typeName,
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
