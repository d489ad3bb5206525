/*
 * Draws one template slot as a bordered, rounded card with a fixed aspect ratio. When index falls
 * inside templateList, the fragment's ImageVideoContent and SamplePairImages fill it. Selection
 * comes from the shared MutableIntState.
 */
package com.garbeto.aicraft.ui.templates.shuangtu

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.templates.TemplateInfoDataV2Double

class ShuangTuItemContent(
    val templateInfo: TemplateInfoDataV2Double,
    val fragment: ShuangTuTemplateFragment,
    val selectedIndex: MutableIntState
) {
    @Composable
    operator fun invoke(index: Int) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(32 / 43f)
                .border(1.dp, colorResource(R.color.color_12FFFFFF), RoundedCornerShape(15.dp))
                .padding(12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // An out-of-range index leaves the card empty, but its border and padding are still
            // drawn.
            templateInfo.templateList.getOrNull(index)?.let { item ->
                val isSelected = index == selectedIndex.intValue
                // Both composables are called with the fragment as receiver, and they stack inside
                // the Box at the top-start corner.
                with(fragment) {
                    ImageVideoContent(item, isSelected)
                    SamplePairImages(item)
                }
            }
        }
    }
}
