/*
 * Adds an icon followed by a label to the caller's Row. Being a RowScope extension, it emits both
 * children straight into that Row, so the caller's arrangement and alignment position them.
 */
package com.garbeto.aicraft.ui.digihost

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garbeto.aicraft.R

object ListenButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        // The 8dp end padding is the only gap between the icon and the label.
        Image(
                painter = painterResource(R.drawable.ic_try_listen),
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp)
        )
        // 15sp medium weight, the same size and weight as the produce label but white instead of
        // black.
        Text(
                text = stringResource(R.string.digi_host_dub_listen),
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
        )
    }
}
