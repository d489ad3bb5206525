/*
 * Renders one fixed 104 by 70 dp tile for each entry in uiState.styleList inside a FlowRow, so
 * tiles wrap onto new lines as the width runs out. Each tile stacks three layers from back to
 * front: the style's image loaded from bgiUrl, a translucent dark overlay that keeps the white
 * text readable, and the style name centred on top. A click on a tile goes to a Logger built from
 * that style and the fragment.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbeto.aicraft.widgets.AppComposeWidgets

internal class BgmStyleItemContent(
    private val uiState: ChooseMusicUiState,
    private val fragment: BgmFragment
) {

    @Composable
    operator fun FlowRowScope.invoke() {
        uiState.styleList.forEach { bgiStyle ->
            Box(
                modifier = Modifier
                    .width(104.dp)
                    .height(70.dp)
                    .clickable(onClick = remember(bgiStyle, fragment) { Logger(bgiStyle, fragment) }),
                contentAlignment = Alignment.Center
            ) {
                AppComposeWidgets.CoilImageComposable(
                    model = bgiStyle.bgiUrl,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(8.dp))
                )
                // The overlay is declared after the image so that it draws on top of it and
                // darkens it.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = Color(0x660F0F0F))
                        .clip(shape = RoundedCornerShape(8.dp))
                )
                Text(
                    text = "${bgiStyle.name}",
                    fontSize = 14.sp,
                    color = Color.White,
                    modifier = Modifier
                        .align(Alignment.Center)
                )
            }
        }
    }
}
