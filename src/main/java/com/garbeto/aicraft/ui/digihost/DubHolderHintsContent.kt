/*
 * Shows three hint lines from string resources, stacked top to bottom with 8dp between them and
 * aligned to the start edge.
 */
package com.garbeto.aicraft.ui.digihost

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garbeto.aicraft.R
import com.garbeto.aicraft.util.FormatUtil

object DubHolderHintsContent {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // All three lines repeat the same colour and size, white at 0.4 alpha and 14sp, so a
            // style change must be made in each Text.
            Text(
                text = stringResource(R.string.digi_host_dub_holder1),
                color = FormatUtil.withAlpha(Color.White, 0.4f),
                fontSize = 14.sp
            )
            Text(
                text = stringResource(R.string.digi_host_dub_holder2),
                color = FormatUtil.withAlpha(Color.White, 0.4f),
                fontSize = 14.sp
            )
            Text(
                text = stringResource(R.string.digi_host_dub_holder3),
                color = FormatUtil.withAlpha(Color.White, 0.4f),
                fontSize = 14.sp
            )
        }
    }
}
