/*
 * Shared Compose pieces for the home screens. textInfo draws text inset 16dp on each side, at
 * 13sp, in the color_70FFFFFF resource.
 */
package com.garbeto.aicraft.ui.home

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbeto.aicraft.R

object HomeComposables {

    /** The template class's description under the title bar. */
    @Composable
    fun textInfo(text: String) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = colorResource(R.color.color_70FFFFFF),
            fontSize = 13.sp
        )
    }
}
