/*
 * Shows a bottom-sheet dialog where the user picks one photo and then starts generation from it.
 * SinglePhotoUploadDialog wraps SinglePhotoUploadContent in a full-width Compose Dialog and passes
 * every callback through unchanged. The caller owns all state, so the chosen Uri, points and title
 * arrive as parameters and a tap only reports back. The content shows an empty upload tile while
 * imageUri is null, and a preview with a delete badge once it is set. The same null check drives
 * the generate button's state and badge, while findActivity walks a Context's wrapper chain to
 * reach its Activity.
 */
@file:JvmName("SinglePhotoUploadDialogKt")

package app.photo.upload

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.garbeto.aicraft.R
import com.garbeto.aicraft.widgets.AppComposeWidgets
import com.garbeto.aicraft.widgets.AppComposeWidgets.black25SolidBorder
import modifiers.throttleClickable

/**
 * Holds no state: imageUri alone switches between the empty and filled layouts, and each tap goes
 * out through a callback.
 */
@Composable
fun SinglePhotoUploadContent(
    context: Context,
    imageUri: Uri?,
    points: Int,
    title: String?,
    onDismissRequest: () -> Unit,
    onUploadClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onMakeClick: () -> Unit
) {
    // Fills the whole dialog window, and the weighted Box below takes whatever height the fixed
    // 493dp sheet leaves, which keeps the sheet at the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clickable(enabled = false) { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 背景区域，点击可关闭对话框
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clickable(
                    interactionSource = remember {
                        // Remembered so the same source survives recomposition, and indication is
                        // null, so tapping the area above the sheet dismisses without a ripple.
                        MutableInteractionSource()
                    },
                    indication = null,
                    onClick = onDismissRequest
                )
        )

        // 主要内容区域
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    colorResource(R.color.backgroundColor),
                    RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                )
                .navigationBarsPadding()
                .height(493.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 标题和关闭按钮
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // TopStart is only a default, because both children set their own alignment and
                // overlap on one row with the title centred and the close icon at the right edge.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = "上传图片",
                        color = Color.White,
                        fontSize = 16.sp,
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = 20.dp)
                    )
                    // Calls the same onDismissRequest as a tap above the sheet, so the caller
                    // handles both ways of closing alike.
                    Image(
                        painter = painterResource(R.drawable.ic_cancel_circle_white),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = 20.dp, end = 16.dp)
                            .clickable { onDismissRequest() }
                    )
                }
                // A 20dp gap and then a 1dp full-width rule separate the header from the body.
                Spacer(Modifier.height(20.dp))
                Spacer(
                    Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(colorResource(R.color.color_15FFFFFF))
                )
            }
            Spacer(Modifier.height(30.dp))

            // 图片上传区域
            if (imageUri == null) {
                // The empty tile is 200x267dp like the preview Box below, so the layout keeps its
                // size when an image arrives, and tapping it asks the caller to pick one.
                Column(
                    modifier = Modifier
                        .width(200.dp)
                        .height(267.dp)
                        .background(colorResource(R.color.color_10FFFFFF), RoundedCornerShape(15.dp))
                        .black25SolidBorder(shape = RoundedCornerShape(15.dp))
                        .clickable(
                            onClick = onUploadClick
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_add_grav),
                        contentDescription = "点击上传照片"
                    )
                    Spacer(Modifier.height(19.dp))
                    Text(
                        text = "点击上传照片",
                        color = colorResource(R.color.color_70FFFFFF),
                        fontSize = 17.sp
                    )
                }
            } else {
                // 显示已选择的图片
                Box(
                    modifier = Modifier
                        .size(200.dp, 267.dp)
                        .background(colorResource(R.color.image_default_color), RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Tapping the preview calls onUploadClick again so the image can be replaced,
                    // and clip keeps the width-filled image inside the 8dp rounded corners.
                    AppComposeWidgets.CoilImageComposable(
                        model = imageUri,
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Transparent, RoundedCornerShape(8.dp))
                            .clip(RoundedCornerShape(8.dp))
                            .throttleClickable(onClick = onUploadClick),
                        scale = ContentScale.FillWidth
                    )
                    // Modifier order matters here: the outer 8dp padding only offsets the badge,
                    // while the 5dp padding after throttleClickable lies inside the tappable area.
                    Image(
                        painter = painterResource(R.drawable.ic_delete_failed_creation),
                        contentDescription = "删除",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(8.dp)
                            .background(colorResource(R.color.color_30_000000), RoundedCornerShape(4.dp))
                            .throttleClickable(onClick = onDeleteClick)
                            .padding(5.dp)
                    )
                }
            }
            // A null title renders as an empty Text that still takes its 15dp top padding, so the
            // button stays in the same place.
            Text(
                text = title ?: "",
                color = colorResource(R.color.color_70FFFFFF),
                fontSize = 13.sp,
                modifier = Modifier.padding(top = 15.dp)
            )

            // 立即生成按钮
            val icon = if (imageUri == null) 0 else R.drawable.ic_points
            // With no image the badge gets icon 0 and empty text, and with an image and points =
            // 20 it gets the points icon and "20".
            val number = if (imageUri != null) points.toString() else ""
            Spacer(Modifier.height(30.dp))
            // state uses the same null check as the badge and the upload area, so all three switch
            // together, and onInactiveClick is given an empty lambda.
            AppComposeWidgets.StateButton(
                title = "立即生成",
                drawable = R.drawable.ic_star_black,
                stateDrawable = R.drawable.ic_star_grav,
                state = imageUri != null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, end = 15.dp, bottom = 10.dp),
                badgeDrawable = icon,
                badgeText = number,
                onInactiveClick = { },
                onClick = onMakeClick
            )
        }
    }
}

/**
 * The public entry point stores nothing itself and forwards each argument to
 * SinglePhotoUploadContent in the same order.
 */
@Composable
fun SinglePhotoUploadDialog(
    imageUri: Uri?,
    points: Int,
    title: String?,
    onDismissRequest: () -> Unit,
    onUploadClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onMakeClick: () -> Unit
) {
    // Read here in composition so it can be passed into the dialog content.
    val context = LocalContext.current
    // Compares against Build.VERSION_CODES.S, so the DisposableEffect below is composed only on
    // devices at or above that level.
    val hasApi33 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    if (hasApi33) {
        // Keyed on Unit, the effect starts once when this composable enters composition, and
        // onDispose runs when it leaves.
        DisposableEffect(key1 = Unit, effect = {
            onDispose {
            }
        })
    }
    // usePlatformDefaultWidth = false lets the content span the full screen width, and
    // decorFitsSystemWindows = false lets the window reach under the system bars, which is why the
    // sheet applies navigationBarsPadding itself.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
       // The context, imageUri, points, title and callbacks go in positionally, so their order
       // must match the content's parameter list.
       SinglePhotoUploadContent(context, imageUri, points, title, onDismissRequest, onUploadClick, onDeleteClick, onMakeClick)
    }
}

/**
 * Unwraps ContextWrapper layers recursively until it finds an Activity: a wrapper around a wrapper
 * around an Activity resolves in three calls, and a chain that ends in any other context returns
 * null.
 */
fun Context.findActivity(): Activity? {
    // The Activity branch must come before the ContextWrapper branch, because an Activity is
    // itself a ContextWrapper and would otherwise be unwrapped past.
    return when (this) {
        is Activity -> this
        is ContextWrapper -> this.baseContext.findActivity()
        else -> null
    }
}
