/*
 * Shows a bottom-anchored dialog for choosing two photos and then starting a generation from them.
 * DoublePhotoUploadDialog changes the host activity window's decorFitsSystemWindows on Android 12
 * and later, then opens a full-width Dialog that hosts DoublePhotoUploadContent. That content puts
 * a transparent dismiss area above a fixed-height panel holding a header, two UploadImageItem
 * slots with indices 0 and 1, a caption and a generate button. Slots and button report back only
 * through callbacks tagged with the slot index, so the caller holds the photo values and must
 * recompose with a new leftValue or rightValue to change a slot.
 */
package app.photo.upload

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.core.view.WindowCompat
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.base.ImmersiveActivity
import com.garbeto.aicraft.widgets.AppComposeWidgets
import com.garbeto.aicraft.widgets.AppComposeWidgets.black25SolidBorder

/**
 * Each of leftValue and rightValue shows as a filled slot when non-null and as an upload
 * placeholder when null; every callback is handed unchanged to the content.
 */
@Composable
fun DoublePhotoUploadDialog(
    leftValue: Comparable<*>?,
    rightValue: Comparable<*>?,
    showPoints: Boolean,
    title: String?,
    maxCount: Int,
    onDismissRequest: () -> Unit,
    onUploadClick: (index: Int) -> Unit,
    onDeleteClick: (index: Int) -> Unit,
    onGenerateClick: () -> Unit,
) {
    // Read once here; the effect below uses the same context to find the activity both when it
    // starts and when it is disposed.
    val context = LocalContext.current

    // 全面屏手势处理
    val isGestureNavEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    // The branch depends only on the API level (SDK_INT at least S, 31); below that the activity
    // window is left alone and only the Dialog's own decorFitsSystemWindows = false applies.
    if (isGestureNavEnabled) {
        // Runs once when the dialog enters composition. On dispose it gives the activity window
        // back the decorFitsSystemWindows it had: false for an ImmersiveActivity, which draws edge
        // to edge, true for any other.
        DisposableEffect(Unit) {
            // If no Activity is found, the window is not touched.
            val activity = context.findActivity() // 自定义扩展函数获取Activity
            activity?.let {
                // 启用全面屏手势
                WindowCompat.setDecorFitsSystemWindows(it.window, false)
            }
            onDispose {
                // The activity is looked up again here instead of reusing the one found in the
                // setup block.
                val activity = context.findActivity()
                activity?.let {
                    // 禁用全面屏手势（恢复默认）
                    WindowCompat.setDecorFitsSystemWindows(it.window, it !is ImmersiveActivity)
                }
            }
        }
    }
    // usePlatformDefaultWidth = false lets the content span the full screen width.
    // decorFitsSystemWindows = false lets it draw behind the system bars, which is why the panel
    // adds navigationBarsPadding itself.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        DoublePhotoUploadContent(
            context,
            leftValue,
            rightValue,
            showPoints,
            title,
            maxCount,
            onDismissRequest,
            onUploadClick,
            onDeleteClick,
            onGenerateClick
        )
    }
}

/**
 * Internal rather than private, so code in the same module can compose the body without the Dialog
 * wrapper.
 */
@Composable
internal fun DoublePhotoUploadContent(
    context: Context,
    leftValue: Comparable<*>?,
    rightValue: Comparable<*>?,
    showPoints: Boolean,
    title: String?,
    maxCount: Int,
    onDismissRequest: () -> Unit,
    onUploadClick: (index: Int) -> Unit,
    onDeleteClick: (index: Int) -> Unit,
    onGenerateClick: () -> Unit,
) {
    // The weighted Box below takes whatever height the panel leaves. navigationBarsPadding is
    // applied before height(426.dp), so the panel is 426 dp plus the bar inset. On an 800 dp tall
    // screen with a 24 dp inset, the dismiss area is 800 - 426 - 24 = 350 dp.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .clickable(enabled = false, onClick = {})
    ) {
        //顶部全透明区域，点击关闭弹框
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onDismissRequest() }
                )
        )
        //弹框内容
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .height(426.dp)
                .background(
                    color = colorResource(id = R.color.backgroundColor),
                    shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                )
        ) {
            // The title and close icon share one Box, so they are aligned independently and
            // overlap rather than flow in a row.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Text(
                    text = "上传图片",
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 20.dp),
                    color = Color.White,
                    fontSize = 16.sp
                )
                // Closes the dialog the same way as tapping the transparent area above the panel.
                Image(
                    painter = painterResource(id = R.drawable.ic_cancel_circle_white),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 24.dp, end = 16.dp)
                        .clickable { onDismissRequest() }
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(color = colorResource(id = R.color.color_15FFFFFF))
            )
            // A Box instead of a plain Row, so the add icon declared after the Row is drawn over
            // it, centered across both slots.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 30.dp)
                    .fillMaxWidth()
            ) {
                //中间双图上传区域,为了照片区域居中显示，使用row+修饰符实现居中
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .align(Alignment.Center)
                ) {
                    // Index 0 is the left slot and 1 the right; these are the only values the slot
                    // callbacks receive.
                    UploadImageItem(
                        item = leftValue,
                        index = 0,
                        onUploadClick = onUploadClick,
                        onDeleteClick = onDeleteClick
                    )
                    // Two 150 dp slots and this 15 dp gap make the row 315 dp wide. The 32 dp icon
                    // centered over it covers the gap and reaches (32 - 15) / 2 = 8.5 dp into each
                    // slot. This holds while the Box is at least 315 dp wide after its 32 dp of
                    // horizontal padding.
                    Spacer(modifier = Modifier.width(15.dp))
                    UploadImageItem(
                        item = rightValue,
                        index = 1,
                        onUploadClick = onUploadClick,
                        onDeleteClick = onDeleteClick
                    )
                }
                //图标添加
                Image(
                    painter = painterResource(id = R.drawable.ic_add_bluetowhite),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(32.dp)
                )
            }
            Spacer(modifier = Modifier.height(15.dp))
            // A null title is shown as empty text.
            Text(
                text = title ?: "",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                color = colorResource(id = R.color.color_70FFFFFF),
                fontSize = 13.sp
            )
            Spacer(modifier = Modifier.height(15.dp))
            // showPoints is passed both as StateButton's fourth positional argument and as the
            // badge switch. When it is false, badgeDrawable is 0, yet maxCount is still passed as
            // badgeText. Any inactive-click handling gets an empty lambda, so only onClick reaches
            // the caller.
            AppComposeWidgets.StateButton(
                "立即生成",
                R.drawable.ic_star_black,
                R.drawable.ic_star_grav,
                showPoints,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp)
                    .padding(bottom = 10.dp),
                badgeDrawable = if (showPoints) R.drawable.ic_points else 0,
                badgeText = maxCount.toString(),
                onInactiveClick = {},
                onClick = {
                    onGenerateClick()
                }
            )
        }
    }
}

/**
 * Draws one 150 by 200 dp slot: the photo with a delete badge when item is non-null, or an upload
 * prompt when it is null. The slot keeps no state, so what it shows changes only when the caller
 * passes a new item.
 */
@Composable
private fun UploadImageItem(
    item: Comparable<*>?,
    index: Int,
    onUploadClick: (index: Int) -> Unit,
    onDeleteClick: (index: Int) -> Unit
) {
    Box(
        modifier = Modifier
            .size(width = 150.dp, height = 200.dp)
            .clickable {
                // The outer click acts only on an empty slot. With a photo set, it does nothing,
                // and the image and delete badge inside handle taps.
                if (item == null) {
                    onUploadClick(index)
                }
            }
    ) {
        if(item != null){
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .commonShader(radius = 8f,
                        fillBackgroundColor = colorResource(id = R.color.image_default_color))
            ){
                // Tapping a filled photo also calls onUploadClick with this index, so a set slot
                // can be picked again. The caller decides what uploading over an existing value
                // means.
                AppComposeWidgets.CoilImageComposable(
                    item, modifier = Modifier
                        .fillMaxSize()
                        .commonShader(radius = 8f, fillBackgroundColor = Color.Transparent)
                        .clip(RoundedCornerShape(8.dp))
                        .clickLarge {
                            onUploadClick(index)
                        },
                    scale = ContentScale.FillWidth)
                // Declared after the image, so it draws on top at the top-right. The 8 dp padding
                // before the click modifier lies outside the hit area. The 5 dp padding after it
                // lies inside, so the ring around the icon also triggers onDeleteClick.
                Image(
                    painter = painterResource(id = R.drawable.ic_delete_failed_creation),
                    contentDescription = "删除",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp)
                        .commonShader(
                            radius = 4f,
                            fillBackgroundColor = colorResource(id = R.color.color_30_000000)
                        )
                        .clickLarge {
                            onDeleteClick(index)
                        }
                        .padding(5.dp)
                )
            }
        } else {
            // This column fills the slot and has its own clickable calling onUploadClick(index).
            // The outer Box's empty-slot handler leads to the same call, so either path gives the
            // caller the same index.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxSize()
                    .commonShader(
                        radius = 15f,
                        fillBackgroundColor = colorResource(id = R.color.color_10FFFFFF)
                    )
                    .black25SolidBorder(
                        shape = RoundedCornerShape(15.dp),
                        borderWidth = 3.dp
                    )
                    .clickable {
                        onUploadClick(index)
                    }
            ) {
                // The content description repeats the visible label below.
                Image(
                    painter = painterResource(id = R.drawable.add_image_placeholder),
                    contentDescription = "点击上传照片"
                )
                Spacer(modifier = Modifier.height(7.dp))
                Text(
                    text = "点击上传照片",
                    color = colorResource(id = R.color.color_70FFFFFF),
                    fontSize = 15.sp
                )
            }
        }
    }
}
