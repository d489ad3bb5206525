/*
 * Draws an icon and a label inside its own Row, nested within the caller's row and packed to the
 * start.
 */
package com.garbeto.aicraft.ui.digihost

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garbeto.aicraft.R

object ProduceNowButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        // Top alignment lines up the tops of the icon and the text instead of centring them
        // vertically.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(R.drawable.ic_produce_now),
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp)
            )
            // The text is a literal rather than a string resource and sets no colour, so it uses
            // Text's default colour.
            Text(
                text = "立即生成",
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
