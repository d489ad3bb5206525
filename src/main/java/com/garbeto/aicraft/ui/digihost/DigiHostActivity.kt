/*
 * Builds a full-screen Compose page for making a digital host: a title bar, a scrolling middle
 * with a video upload tile, three audio tool tiles, usage notes and a warning line, and a bottom
 * button that stays fixed. onCreate sets BuildContent as the root, and BuildContent stacks the
 * title bar, MainContent and BottomBar in one column. MainContent takes the height that is left
 * over, so the bottom button stays on screen. The only state is a remembered flag in VideoContent
 * that opens and closes the upload tip dialog. The bottom button and the dialog choices only show
 * short toasts, while each audio tile passes its icon resource id to DigiHostActionHandler.
 */
package com.garbeto.aicraft.ui.digihost

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.base.ImmersiveActivity
import cynelor.UploadVideoTipDialog
import android.graphics.Color as AndroidColor

/**
 * DigiHost 数字人页面
 */
class DigiHostActivity : ImmersiveActivity(false) {

    /**
     * Colors shared by every composable below. parseColor reads #AARRGGBB, so the first byte is
     * alpha: 0x1A is 26 of 255 (about 10%), 0x80 is 128 (about 50%), and 0xB3 is 179 (about 70%).
     */
    companion object {
        val whiteAlpha10 = Color(AndroidColor.parseColor("#1AFFFFFF"))
        val whiteAlpha15 = Color(AndroidColor.parseColor("#26FFFFFF"))
        val whiteAlpha40 = Color(AndroidColor.parseColor("#66FFFFFF"))
        val whiteAlpha50 = Color(AndroidColor.parseColor("#80FFFFFF"))
        val whiteAlpha70 = Color(AndroidColor.parseColor("#B3FFFFFF"))
    }

    /**
     * super.onCreate runs first, so the base activity finishes its setup before the Compose
     * content replaces the view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            BuildContent()
        }
    }

    @Composable
    fun BottomBar() {
        // Container and content colors are both whiteAlpha15. Every child here sets its own tint
        // or span color, so the content color never shows on the icon or the text.
        Button(
            onClick = { ToastUtils.showShort("开始生成") },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp)
                .height(52.dp),
            shape = RoundedCornerShape(10.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = whiteAlpha15,
                contentColor = whiteAlpha15
            )
        ) {
            // Modifier order matters here. size is applied first, so the 8dp end padding comes out
            // of the 17dp box, which leaves the painter 9dp of width and 17dp of height.
            Icon(
                painter = painterResource(R.drawable.ic_coins),
                contentDescription = null,
                tint = whiteAlpha40,
                modifier = Modifier.size(17.dp).padding(end = 8.dp)
            )
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Six styled spans make up one line. The labels are grey and medium weight, the
                // counts are gold and bold, and the units are smaller grey text. stringResource
                // can be called inside the builder because buildAnnotatedString and withStyle are
                // inline and run during composition.
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = Color(0xFFb1b1b1),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium
                            )
                        ) {
                            append(stringResource(R.string.digi_host_total_points) + " ")
                        }
                        withStyle(
                            SpanStyle(
                                color = Color(0xFFf5ce8b),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            // The points count is the literal "0". It is read from no state, so it
                            // never changes while the screen is shown.
                            append("0")
                        }
                        withStyle(
                            SpanStyle(
                                color = Color(0xFFb3b3b3),
                                fontSize = 12.sp
                            )
                        ) {
                            // The unit is padded with spaces on both sides, and " | " separates
                            // the points segment from the duration segment that follows.
                            append(" " + stringResource(R.string.digi_host_point_unit) + " | ")
                        }
                        withStyle(
                            SpanStyle(
                                color = Color(0xFFb1b1b1),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium
                            )
                        ) {
                            append(stringResource(R.string.digi_host_total_image_video) + " ")
                        }
                        withStyle(
                            SpanStyle(
                                color = Color(0xFFf5ce8b),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            // The duration count is also the literal "0", with the same fixed
                            // value as the points count.
                            append("0")
                        }
                        withStyle(
                            SpanStyle(
                                color = Color(0xFFb3b3b3),
                                fontSize = 12.sp
                            )
                        ) {
                            append(" " + stringResource(R.string.digi_host_time_unit))
                        }
                    }
                )
            }
        }
    }

    @Composable
    fun BuildContent() {
        // The column fills the screen, with 44dp of top padding and 15dp on each side. Children
        // are placed in the order they are declared.
        Column(
            modifier = Modifier.fillMaxSize().padding(top = 44.dp, start = 15.dp, end = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Going back simply finishes this activity.
            SimpleTitleBar(titleRes = R.string.digi_host_title, onBack = { finish() })
            // weight(1f) gives MainContent whatever height is left after the title bar and
            // BottomBar are measured. Because verticalScroll comes after it, the scroll container
            // gets that bounded height and scrolls when the content is taller, which keeps
            // BottomBar pinned.
            MainContent(Modifier.weight(1f).verticalScroll(rememberScrollState()))
            BottomBar()
        }
    }

    /**
     * Each note is a bullet row. Top alignment keeps the 15sp bullet level with the first line of
     * the 12sp text when the text wraps.
     */
    @Composable
    fun BuildInfoText(title: String) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "•",
                color = whiteAlpha50,
                modifier = Modifier.padding(end = 7.dp),
                fontSize = 15.sp
            )
            Text(
                text = title,
                color = whiteAlpha50,
                modifier = Modifier,
                fontSize = 12.sp
            )
        }
    }

    @Composable
    fun BuildMainTool(title: String, icon: Int, modifier: Modifier) {
        // clickable is added to the caller's modifier, so the whole 130dp tile reacts to taps.
        // Each click builds a new DigiHostActionHandler with this activity, the icon drawable id
        // (which tells the tiles apart) and 0, then invokes it at once.
        Column(
            modifier = modifier.clickable(onClick = { DigiHostActionHandler(this, icon, 0)() }),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The same size-then-padding order as the bottom icon applies: the 8dp bottom padding
            // comes out of the 50dp box, so the image is drawn in about 42dp of height.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(50.dp).padding(bottom = 8.dp)
            )
            Text(text = title, color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Medium)
        }
    }

    @Composable
    fun MainContent(modifier: Modifier) {
        // Sections are laid out top to bottom: a heading, the video tile, a heading, the audio
        // tiles, the usage notes box and the warning row. Only the vertical gaps between them come
        // from the padding and spacers.
        Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(R.string.upload_video),
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(top = 15.dp, bottom = 12.dp)
            )
            VideoContent()
            Text(
                stringResource(R.string.digi_host_add_audio),
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(top = 22.dp, bottom = 12.dp)
            )
            AudioContent()
            Text(
                text = stringResource(R.string.digi_host_use_info),
                color = whiteAlpha70,
                fontSize = 13.sp,
                modifier = Modifier.padding(top = 22.dp, bottom = 12.dp)
            )
            // The notes box has a 10% white rounded background with 15dp of inner padding.
            // spacedBy puts 12dp between the three bullets, and none after the last one.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .background(whiteAlpha10, RoundedCornerShape(10.dp))
                    .padding(15.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                BuildInfoText(stringResource(R.string.digi_host_info_1))
                BuildInfoText(stringResource(R.string.digi_host_info_2))
                BuildInfoText(stringResource(R.string.digi_host_info_3))
            }
            Spacer(modifier = Modifier.height(22.dp))
            // The warning row is centred horizontally. Its text is a fixed Chinese literal rather
            // than a string resource, so it does not follow the app locale.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Size is applied before padding, so the 5dp end padding leaves the warning icon
                // 17dp wide inside its 22dp box.
                Image(
                    painter = painterResource(R.drawable.ic_warn),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp).padding(end = 5.dp)
                )
                Text(
                    text = "禁止生成任何违法违规内容",
                    color = whiteAlpha70,
                    fontSize = 13.sp
                )
            }
            // Adds 100dp of blank space after the warning row at the end of the scrolling content.
            Spacer(modifier = Modifier.height(100.dp))
        }
    }

    @Composable
    fun VideoContent() {
        // Whether the upload tip dialog is shown
        val state = remember { mutableStateOf(false) }
        // Because fillMaxWidth comes before aspectRatio, the height is the width divided by 1.78;
        // a 330dp wide tile is about 185dp tall. A tap sets the flag to true, and the
        // recomposition that follows shows the dialog.
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(whiteAlpha10, RoundedCornerShape(10.dp))
                .aspectRatio(1.78f)
                .clickable(onClick = { state.value = true }),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_upload_video),
                contentDescription = null,
                modifier = Modifier.size(30.dp)
            )
            Text(
                text = stringResource(R.string.digi_host_add_video),
                color = whiteAlpha70,
                fontSize = 13.sp,
                modifier = Modifier.padding(top = 12.dp, bottom = 5.dp)
            )
            Text(text = stringResource(R.string.digi_host_video_support), color = whiteAlpha40, fontSize = 10.sp)
        }
        // The dialog exists in composition only while the flag is true. onDismiss is the only
        // callback that clears the flag, because the take and select callbacks just show a toast
        // and leave the dialog open.
        if (state.value) {
            UploadVideoTipDialog(
                onTakeClick = { ToastUtils.showShort("拍摄视频") },
                onSelectClick = { ToastUtils.showShort("从相册选择") },
                onDismiss = { state.value = false },
            )
        }
    }

    @Composable
    fun AudioContent() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // One modifier is shared by all three tiles. It has to be built inside the Row because
            // weight belongs to RowScope. Equal weights split the width left after the two 12dp
            // gaps, so a 330dp row gives each tile (330 − 24) / 3 = 102dp.
            val cModifier = Modifier.weight(1f).height(130.dp).background(whiteAlpha10, RoundedCornerShape(10.dp))
            BuildMainTool(stringResource(R.string.digi_host_ai_host), R.drawable.ic_digi_audio, cModifier)
            BuildMainTool(stringResource(R.string.digi_host_import_audio), R.drawable.ic_digi_import, cModifier)
            BuildMainTool(stringResource(R.string.digi_host_my_audio), R.drawable.ic_digi_my, cModifier)
        }
    }
}
