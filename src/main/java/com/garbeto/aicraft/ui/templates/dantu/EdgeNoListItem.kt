/*
 * Builds one item of the edge-style template that has no list: a 9:16 card with a 1dp border and
 * 12dp rounded corners. It shows media and a bottom caption when templateList has an entry at the
 * index. For an index past the end of the list, getOrNull yields null and the card is drawn empty.
 */
package com.garbeto.aicraft.ui.templates.dantu

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.templates.TemplateInfoDataV2Single
import com.garbeto.aicraft.widgets.AppComposeWidgets.VerticalMaskComposable

// Item of the edge-style template without a list; empty card when the index has no template.
fun DantuTemplateFragment.epl_item(selectedIndex: MutableIntState, templateInfo: TemplateInfoDataV2Single): @Composable (Int) -> Unit = { index ->
    Box(Modifier.fillMaxWidth().aspectRatio(9 / 16f).border(1.dp, colorResource(R.color.color_12FFFFFF), RoundedCornerShape(12.dp)).clip(RoundedCornerShape(12.dp))) {
        templateInfo.templateList.getOrNull(index)?.let { item ->
            ImageVideoContent(item, index == selectedIndex.intValue)
            // The strip is a fixed 100dp, the same height as the mask below. It is clipped to the
            // card's 12dp bottom corners so the mask follows the rounded edge.
            Box(Modifier.fillMaxWidth().height(100.dp).align(Alignment.BottomCenter).clip(RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp))) {
                VerticalMaskComposable(0, 0x70000000, 100.dp)
                // Color.White is passed as Text's positional color argument. The name sits at the
                // bottom with 15dp of clearance and wraps to at most two lines.
                Text(item.templateName.toString(), Modifier.align(Alignment.BottomCenter).padding(start = 16.dp, end = 16.dp, bottom = 15.dp), Color.White, maxLines = 2)
            }
        }
    }
}
