/*
 * Shows a Material bottom-sheet dialog whose whole UI is drawn with Compose. The layout is a
 * titled header with a close icon, a middle section that each subclass supplies, a notice text and
 * two buttons. Each button passes the dialog itself to one of the two constructor callbacks.
 * onCreate applies the sheet theme, onCreateView hosts AdviceDialogComposable in a ComposeView,
 * and onStart makes the window edge-to-edge and opens the sheet fully expanded.
 */
package com.garbeto.aicraft.ui.templates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garbeto.aicraft.R
import com.garbeto.aicraft.widgets.AppComposeWidgets
import modifiers.throttleClickable

/**
 * Both callbacks receive this dialog, so the caller can dismiss it or read subclass state from
 * inside the callback.
 */
abstract class BaseImgAdviceDialog(val adviceCallback: (BaseImgAdviceDialog) -> Unit, val confirmCallback: (BaseImgAdviceDialog) -> Unit) : BottomSheetDialogFragment() {

    @Composable
    fun BottomButton() {
        Row(modifier = Modifier.padding(vertical = 22.dp), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
            // Only the second button uses this border modifier; its 160x52 size matches the filled
            // box of the first button so the two line up.
            val buttonModifier = with(AppComposeWidgets) { Modifier.roundedShapeBorder(RoundedCornerShape(10.dp)) }.size(160.dp, 52.dp)
            Box(modifier = Modifier) {
                // The first button calls adviceCallback through throttleClickable, while the
                // second does its own time check below.
                Box(modifier = Modifier.size(160.dp, 52.dp).background(colorResource(R.color.color_15FFFFFF), RoundedCornerShape(10.dp)).align(Alignment.Center).throttleClickable(onClick = { adviceCallback(this@BaseImgAdviceDialog) })) {
                    Text(text = "拍摄上传", color = Color.White, modifier = Modifier.align(Alignment.Center))
                }
            }
            Spacer(modifier = Modifier.width(18.dp))
            val onAlbumClick = { confirmCallback(this@BaseImgAdviceDialog) }
            // Captured click timestamp shared by the button's click wrapper
            var lastClickTime = 0L
            // A click is accepted only when at least 500 ms have passed since the last accepted
            // one. For clicks at t=1000, 1300 and 1600, the click at 1300 is dropped (300 < 500)
            // and the one at 1600 passes. Because lastClickTime starts at 0, the first click
            // always passes.
            Button(onClick = {
                val now = System.currentTimeMillis()
                if (now - lastClickTime >= 500L) {
                    lastClickTime = now
                    onAlbumClick()
                }
            }, colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = Color.White), modifier = buttonModifier) {
                Text(text = "相册上传建议")
            }
        }
    }

    /**
     * Subclasses supply this body, which is placed between the header and the notice text.
     */
    @Composable
    abstract fun MiddleContent()

    @Composable
    fun TopHeader() {
        // The fixed 64 dp height holds the 20 dp top padding, the title row, the 20 dp spacer and
        // the 1 dp divider.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.fillMaxWidth().height(64.dp)) {
            Box(modifier = Modifier.fillMaxWidth().padding(top = 20.dp)) {
                Text(text = "上传图片建议", color = Color.White, fontSize = 16.sp, modifier = Modifier.align(Alignment.Center))
                // The close icon only dismisses the dialog and calls neither callback.
                Image(painter = painterResource(R.drawable.ic_cancel_circle_white), contentDescription = null, modifier = Modifier.align(Alignment.CenterEnd).padding(end = 16.dp).clickable { dismiss() })
            }
            Spacer(modifier = Modifier.height(20.dp))
            Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(colorResource(R.color.color_15FFFFFF)))
        }
    }

    @Composable
    fun AdviceDialogComposable() {
        // The background is applied before navigationBarsPadding, so the sheet colour extends
        // under the navigation bar while the content sits above it. verticalScroll lets content
        // taller than the screen scroll.
        Column(modifier = Modifier.fillMaxWidth().wrapContentHeight().background(color = Color(0xFF1C1D22), shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)).navigationBarsPadding().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            TopHeader()
            MiddleContent()
            Text(text = "本功能将可能采集敏感信息用于AI合成，如上传非本人信息，请确保己获得权利人的明确许可且不会用于违法违规及侵权行为。", color = colorResource(R.color.color_70FFFFFF), fontSize = 11.sp, modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 12.dp))
            Box(modifier = Modifier.align(Alignment.CenterHorizontally), contentAlignment = Alignment.TopStart) {
                BottomButton()
            }
        }
    }

    /**
     * These lifecycle overrides are final, so subclasses can change only MiddleContent.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is created, for the theme to take effect.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is released when the hosting view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { AdviceDialogComposable() }
        }
    }

    final override fun onStart() {
        super.onStart()
        // Turning off decor fitting lets the sheet draw behind the system bars, which is why the
        // column adds navigationBarsPadding.
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        // The sheet container exists only once the dialog is built, so expansion is set here. With
        // skipCollapsed, dragging the sheet down hides it instead of stopping at a collapsed
        // height.
        dialog?.findViewById<View>(MaterialR.id.design_bottom_sheet)?.let { sheet ->
            BottomSheetBehavior.from(sheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }
    }
}
