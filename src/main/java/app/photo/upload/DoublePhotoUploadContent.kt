/*
 * Fills the dialog area and, unless transparent, places a cropped blurred image under a 30% black
 * scrim before drawing DoublePhotoUploadContent on top. The wrapper only renames and forwards its
 * inputs: cancelable becomes showPoints, onCancel becomes the dismiss request, onConfirm becomes
 * the generate action, and the two pick callbacks are bound to the upload and delete actions.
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
fun <T : Comparable<T>> DoublePhotoUploadDialogContent(
    transparent: Boolean,
    context: Context,
    leftValue: T?,
    rightValue: T?,
    cancelable: Boolean,
    title: String,
    maxCount: Int,
    onCancel: () -> Unit,
    onFirstPick: (Int) -> List<Uri>,
    onSecondPick: (Int) -> List<Uri>,
    onConfirm: () -> Unit,
) {

    Box(modifier = Modifier.fillMaxSize()) {
        // When transparent is true nothing is drawn behind the content, so whatever lies under the
        // dialog shows through.
        if (!transparent) {
            Image(
                painter = painterResource(R.drawable.bg_blur),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Box stacks children in order, so this dim layer sits above the image.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.3f))
            )
        }
        // Declared last so it draws above both background layers; maxCount and both values pass
        // through unchanged.
        DoublePhotoUploadContent(
            context = context,
            leftValue = leftValue,
            rightValue = rightValue,
            showPoints = cancelable,
            title = title,
            maxCount = maxCount,
            onDismissRequest = onCancel,
            onUploadClick = { onFirstPick(it) },
            onDeleteClick = { onSecondPick(it) },
            onGenerateClick = onConfirm,
        )
    }
}
