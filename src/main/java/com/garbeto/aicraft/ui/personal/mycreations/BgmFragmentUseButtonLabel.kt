/*
 * Draws the R.string.use text as a white 12sp label centred vertically in its row; as a RowScope
 * extension it can only be called from inside a Row's content.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.garbeto.aicraft.R

internal object BgmFragmentUseButtonLabel {
    @Composable
    fun RowScope.Content() {
        Text(
            text = stringResource(R.string.use),
            modifier = Modifier.align(Alignment.CenterVertically),
            color = Color.White,
            fontSize = 12.sp
        )
    }
}
