package app.photo.upload

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Fills the area with [fillBackgroundColor] inside corners of [radius] dp. */
fun Modifier.commonShader(radius: Float, fillBackgroundColor: Color): Modifier =
    background(fillBackgroundColor, RoundedCornerShape(radius.dp))

/** Click handling of the upload tiles' image and delete badge. */
fun Modifier.clickLarge(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
