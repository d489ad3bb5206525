/*
 * Builds the single-photo dialog body: a full-size Box that, when not transparent, stacks a
 * cropped blurred image and a 30% black overlay, then draws SinglePhotoUploadContent above them.
 * Callbacks are forwarded under new names: onPickClick handles upload, onCancel handles delete,
 * onConfirm handles make and onDismiss handles the dismiss request, while maxSize is passed as
 * points.
 */
package app.photo.upload

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.garbeto.aicraft.R

/**
 * 内容区域 (弹窗场景)
 * [transparent] true: 不显示模糊背景, false: 显示模糊背景 (页面级使用)
 */
@Composable
fun SinglePhotoUploadDialogContent(
    transparent: Boolean,
    context: Context,
    imageUri: Uri?,
    maxSize: Int,
    title: String,
    onPickClick: () -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {

    Box(modifier = Modifier.fillMaxSize()) {
        // With transparent true, no background is drawn and the content sits directly over the
        // screen behind.
        if (!transparent) {
            Image(
                painter = painterResource(R.drawable.bg_blur),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.3f))
            )
        }
        // Drawn last so it lies above the backgrounds; a null imageUri is passed on unchanged.
        SinglePhotoUploadContent(
            context = context,
            imageUri = imageUri,
            points = maxSize,
            title = title,
            onDismissRequest = onDismiss,
            onUploadClick = onPickClick,
            onDeleteClick = onCancel,
            onMakeClick = onConfirm,
        )
    }
}
