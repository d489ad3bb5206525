/*
 * Stacks the activity's own content and a halo image in a full-size box aligned to the top start.
 * The image comes second, so it is drawn above the content and scaled to full width.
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

@Composable
fun HaloImageContent(activity: AiDubActivity) = Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
    activity.BuildContent()
    Image(painter = painterResource(id = R.drawable.ic_digi_halo), null, contentScale = ContentScale.FillWidth)
}
