/*
 * Builds pager pages for the edge-style list. The returned lambda reads items[index], so the
 * pager's page count must stay within items.size. Each page is a bordered card with rounded
 * corners, inset 16dp on each side, with media filling it and a caption strip laid over its bottom
 * edge.
 */
package com.garbeto.aicraft.ui.templates.dantu

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.templates.TemplateInfoDataV2SingleItem
import com.garbeto.aicraft.widgets.AppComposeWidgets.VerticalMaskComposable

// Pager page of the edge-style list: bordered card with a gradient caption at the bottom.
fun DantuTemplateFragment.epl_pager(selectedIndex: MutableIntState, items: List<TemplateInfoDataV2SingleItem>): @Composable PagerScope.(Int) -> Unit = { index ->
    val item = items[index]
    Box(Modifier.padding(horizontal = 16.dp).fillMaxWidth().aspectRatio(0.7505774f).border(1.dp, colorResource(R.color.color_12FFFFFF), RoundedCornerShape(12.dp)).clip(RoundedCornerShape(12.dp))) {
        // Reading intValue during composition makes each page recompose when the selection
        // changes. Only the page whose index equals the selected value gets true.
        ImageVideoContent(item, index == selectedIndex.intValue)
        // The caption strip is as tall as its content and fades from fully transparent Color(0) at
        // the top to 40%-alpha black at the bottom.
        Box(Modifier.fillMaxWidth().wrapContentHeight().align(Alignment.BottomCenter).background(Brush.verticalGradient(listOf(Color(0), Color(0x66000000)))).clip(RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp))) {
            VerticalMaskComposable(0, 0x70000000, 100.dp)
            // The text is centered and capped at two lines, so long info cannot grow the strip.
            Text(item.info.toString(), Modifier.padding(horizontal = 16.dp, vertical = 10.dp).align(Alignment.BottomCenter), color = Color.White, textAlign = TextAlign.Center, maxLines = 2)
        }
    }
}
