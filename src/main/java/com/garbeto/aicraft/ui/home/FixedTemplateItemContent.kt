/*
 * Renders one cell of a lazy grid of home templates as a 100×133 dp rounded card. The card shows
 * the template's cover image or video, an optional badge icon in the top-right corner, and a
 * bottom gradient strip holding the name cut to at most 8 characters. The class holds the template
 * list, the hosting fragment and the HomeTemplates group the list belongs to. The grid calls
 * invoke with a cell index, and a tap passes that template and the group to
 * onHomeRecommendTempleItemClick, which opens the template page through the fragment.
 */
package com.garbeto.aicraft.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.garbeto.aicraft.model.home.HomeTemplate
import com.garbeto.aicraft.model.home.HomeTemplates
import com.garbeto.aicraft.widgets.AppComposeWidgets

internal class FixedTemplateItemContent(
    private val templateList: List<HomeTemplate>,
    private val fragment: HomeFragment,
    private val templatesData: HomeTemplates
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        // index must be within templateList, or the list lookup throws IndexOutOfBoundsException.
        val hometemplate = templateList[index]
        // clip comes before clickable, so the press indication is also drawn inside the rounded
        // corners.
        Box(
            modifier = Modifier
                .size(100.dp, 133.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickable {
                    // The class id and name come from the surrounding templatesData group, not
                    // from the tapped template.
                    onHomeRecommendTempleItemClick(fragment, hometemplate, templatesData)
                },
            contentAlignment = Alignment.TopStart
        ) {
            //模板封面
            with(AppComposeWidgets) {
                // Box children are drawn in order, so the cover goes first and the badge and name
                // strip are drawn over it.
                ImageVideoComposable(
                    mode = hometemplate.coverImgVideo,
                    url = hometemplate.coverUrl,
                    radius = 8.dp
                )
            }
            //模板标识
            hometemplate.icon?.let { iconUrl ->
                AsyncImage(
                    model = iconUrl,
                    contentDescription = "模板标识",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 8.dp, end = 8.dp)
                )
            }
            //模板名称
            val gradientBrush = Brush.verticalGradient(
                colors = listOf(Color.Transparent, Color.Black)
            )
            // The strip covers the lower 66 dp of the 133 dp card and fades from transparent to
            // black so the white name stays readable. Only its bottom corners are rounded,
            // matching the card's clip.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(66.dp)
                    .background(
                        gradientBrush,
                        shape = RoundedCornerShape(
                            bottomStart = 8.dp,
                            bottomEnd = 8.dp,
                            topStart = 0.dp,
                            topEnd = 0.dp
                        )
                    )
                    .align(Alignment.BottomCenter),
                contentAlignment = Alignment.Center
            ) {
                // min keeps substring in range. A 12-character name shows its first 8 characters,
                // and a 5-character name shows in full.
                val name = hometemplate.name.substring(0, kotlin.math.min(hometemplate.name.length, 8))
                Text(
                    text = name,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 6.dp),
                    color = Color.White,
                    fontSize = 12.sp
                )
            }
        }
    }
}

/** Opens the template page of the tapped home grid cell. */
internal fun onHomeRecommendTempleItemClick(fragment: HomeFragment, template: HomeTemplate, templates: HomeTemplates) {
    // requireContext throws if the fragment is not attached.
    fragment.startUtil.openTemplatePage(
        fragment.requireContext(),
        template.templatePageId,
        template.id,
        templates.classId,
        templates.className
    )
}
