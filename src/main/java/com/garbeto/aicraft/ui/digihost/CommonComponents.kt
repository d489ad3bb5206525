/*
 * Shared Compose pieces for the digital host screens: a light-blue-to-white gradient brush and a
 * 44dp title bar with a back icon at the start and a centred title.
 */
package com.garbeto.aicraft.ui.digihost

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbeto.aicraft.R

/**
 * With no start or end offsets, Brush.linearGradient runs from the top-left to the bottom-right of
 * the area it fills.
 */
val titleBrush: Brush = Brush.linearGradient(listOf(Color(0xFF95D8FF), Color(0xFFFFFFFF)))

@Composable
fun SimpleTitleBar(titleRes: Int, onBack: () -> Unit) = Box(
    modifier = Modifier.fillMaxWidth().height(44.dp),
    contentAlignment = Alignment.CenterStart,
) {
    // Only the icon triggers onBack; the centred title is not clickable.
    Image(
        painter = painterResource(id = R.drawable.ic_back_white_black),
        contentDescription = null,
        modifier = Modifier.clickable(onClick = onBack),
    )
    Text(
        modifier = Modifier.align(Alignment.Center),
        text = stringResource(id = titleRes),
        color = Color.White, fontSize = 17.sp,
        fontWeight = FontWeight.Medium,
    )
}
