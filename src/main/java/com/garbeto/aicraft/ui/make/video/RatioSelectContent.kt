/*
 * Draws the aspect-ratio choices of the video generation screen inside a FlowRow.
 * RatioSelectContent reads the fragment's makeType and the given VideoUiState. Image-to-video
 * shows one fixed adaptive-ratio icon. Other types draw one square tile per ratioList entry, each
 * holding a small rectangle shaped to that ratio and its label. Tapping a tile calls
 * selectRatioClick, which writes the index into the fragment's view model state, and the tile
 * matching selectedRatioIndex gets a highlight border.
 */
package com.garbeto.aicraft.ui.make.video

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.generate.MakeType
import com.garbeto.aicraft.widgets.AppComposeWidgets.black25SolidBorder
import com.garbeto.aicraft.widgets.AppComposeWidgets.blueToWhiteBorder

class RatioSelectContent(
    private val fragment: VideoGenerateFragment,
    private val state: VideoUiState
) {
    @Composable
    fun FlowRowScope.invoke() {
        // The adaptive icon has no click handler, so in this mode no ratio can be picked here and
        // selectedRatioIndex is not changed.
        if (fragment.makeType == MakeType.TYPE_IMG_2_VIDEO) {
            // Image-to-video: only the adaptive ratio icon is shown
            Box(modifier = 54.dp.let {
                Modifier
                    .size(it)
                    .background(
                        Color.Transparent, RoundedCornerShape(10.dp)
                    )
                    .black25SolidBorder(shape = RoundedCornerShape(10.dp))
            }, contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(R.drawable.ic_adaptive_ratio),
                    contentDescription = ""
                )
            }
        } else {
            // Each tile takes 23% of the row width, so about four fit per row; the index it drives
            // both the click and the ratioList lookup.
            repeat(state.ratioList.size) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.23f)
                        .aspectRatio(1.0f)    // 宽高比为1:1
                        .background(
                            Color.Transparent, RoundedCornerShape(8.dp)
                        )
                        .black25SolidBorder(shape = RoundedCornerShape(8.dp))
                        .clickable { state.selectRatioClick(it, fragment) }
                        .let { modifier ->
                            if (state.selectedRatioIndex == it) {
                                // The highlight border is drawn on top of the black one, and only
                                // on the tile whose index equals selectedRatioIndex.
                                modifier.blueToWhiteBorder(shape = RoundedCornerShape(8.dp))
                            } else {
                                modifier
                            }
                        },

                    contentAlignment = Alignment.Center
                ) {

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier.let {
                            it
                        }
                    ) {
                        // A null entry gives no format, so its tile stays empty but can still be
                        // selected.
                        val format = state.ratioList[it]?.split(":")

                        if (format != null) {
                            //  设置正方形内的矩形宽度和高度
                            var rectWidth = 16f
                            var rectHeight = 16f

                            // Both parts must parse as numbers and the colon must be present, or
                            // parsing or indexing throws; for "9:16" this gives 9 / 16 = 0.5625.
                            val ratioFloat = format[0].toFloat() / format[1].toInt()
                            if (ratioFloat < 1) {
                                // Portrait ratios keep the 16 dp width and stretch the height:
                                // 0.5625 gives 16 / 0.5625 ≈ 28.4 dp.
                                rectHeight = rectWidth * 1 / ratioFloat
                            } else {
                                // Square and landscape ratios keep the 16 dp height and stretch
                                // the width: "16:9" gives 16 × 1.78 ≈ 28.4 dp, and "1:1" stays 16
                                // × 16 dp.
                                rectWidth = rectHeight * ratioFloat
                            }

                            Box(
                                modifier = Modifier
                                    .size(width = rectWidth.dp, height = rectHeight.dp)  // 设置矩形的宽高
                                    .border(
                                        width = 1.dp,
                                        color = Color.White,
                                        shape = RoundedCornerShape(5.dp)
                                    )
                            )

                            // Top padding on an empty spacer makes an 8 dp gap between the
                            // rectangle and the label.
                            Spacer(modifier = 8.dp.let { Modifier.padding(top = it) })

                            // 文字在下面
                            Text(
                                text = state.ratioList[it].toString(),
                                color = Color.White,
                                textAlign = TextAlign.Center,
                                fontSize = 14.sp,
                            )
                        }
                    }
                }
            }
        }
    }
}

/** Selects the ratio tile at index (a key of ratioList). */
fun VideoUiState.selectRatioClick(index: Int, fragment: VideoGenerateFragment) {
    // Only the index is stored and ratioList is not checked here, so the index is accepted exactly
    // as passed.
    fragment.viewModel.updateUiState { it.copy(selectedRatioIndex = index) }
}
