/*
 * Emits one black, medium-weight 15sp text from a string resource. As a RowScope extension, it can
 * only be called inside a Row.
 */
package com.garbeto.aicraft.ui.digihost

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.garbeto.aicraft.R

object ProduceButtonLabel {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(R.string.digi_host_dub_produce),
            color = Color.Black,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
