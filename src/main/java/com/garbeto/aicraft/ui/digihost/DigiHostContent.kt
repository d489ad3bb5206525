/*
 * Fills the screen with a Box that draws the activity's own content first and then the halo image
 * over it, both anchored top-left.
 */
package com.garbeto.aicraft.ui.digihost

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.garbeto.aicraft.R

class DigiHostContent(
        private val activity: DigiHostActivity
) {
    @Composable
    operator fun invoke() {
        Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
        ) {
            activity.BuildContent()
            // A later Box child paints on top, so the image overlays the content; FillWidth scales
            // it to the box's width.
            Image(
                    painter = painterResource(R.drawable.ic_digi_halo),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth
            )
        }
    }
}
