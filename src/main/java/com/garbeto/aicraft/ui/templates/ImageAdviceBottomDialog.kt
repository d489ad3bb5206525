/*
 * Shows photo-upload guidance in a bottom dialog whose middle area is chosen by a string kept in
 * the fragment arguments. The full constructor writes that string into the arguments, advisePop
 * reads it back, and MiddleContent dispatches on it to one of three composables. Each composable
 * lays out only fixed images, icons and Chinese captions, with no state or callbacks of its own.
 * The two callback lambdas from either constructor are handed unchanged to the superclass
 * constructor.
 */
package com.garbeto.aicraft.ui.templates

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf

import com.garbeto.aicraft.util.WindowUtils

import com.garbeto.aicraft.R

import dagger.hilt.android.AndroidEntryPoint

/**
 * Both constructors pass two callbacks typed (BaseImgAdviceDialog) -> Unit to the superclass. Each
 * callback takes the dialog as its only parameter, as the no-argument constructor's it.dismiss()
 * lambdas show.
 */
@AndroidEntryPoint
class ImageAdviceBottomDialog : Hilt_ImageAdviceBottomDialog {
    /** The system re-creates the dialog after a rotation with this one; its buttons then only close it. */
    constructor() : super({ it.dismiss() }, { it.dismiss() })
    /** The advice lives in the arguments, so the dialog made again keeps it. */
    constructor(
        advisePop: String, componentFactory: (BaseImgAdviceDialog) -> Unit,
        fallbackComponentFactory: (BaseImgAdviceDialog) -> Unit
    ) : super(componentFactory, fallbackComponentFactory) {
        // The value is written under the key advisePop, the same key the getter below reads.
        // Renaming the key on only one side makes the getter throw.
        arguments = bundleOf("advisePop" to advisePop)
    }
    /**
     * The value is read fresh on each access and not cached. requireArguments() throws
     * IllegalStateException when no bundle was ever set, and !! throws when the bundle lacks the
     * key or holds null under it.
     */
    private val advisePop: String get() = requireArguments().getString("advisePop")!!

    @Composable
    override fun MiddleContent() {
        // Only the exact lowercase strings face, person and dance match. Any other value falls
        // through the when, which has no else branch, so the middle area stays empty.
        when (advisePop) {
            "face" -> FaceContent()
            "person" -> PersonContent()
            "dance" -> DanceContent()
        }
    }

    /**
     * Lays out one row of four example photos, each above a small icon-and-caption row. The first
     * column pairs ic_dui with the caption "standing facing front". The other three pair ic_cuo
     * with "side-face picture", "face obscured" and "face too small". The photos have no fixed
     * size, so their drawable sizes set the column widths.
     */
    @Composable
    fun FaceContent() {
        Column(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .background(
                    Color.Transparent,
                    shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // SpaceEvenly splits the leftover width into five equal gaps: one before, one after,
            // and one between each pair of the four columns.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // Only this first column centers its children; the other three align them to the
                // start.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(painter = painterResource(R.drawable.advice_photo1),
                        contentDescription = null)
                    Row(
                        modifier = Modifier.padding(top = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_dui),
                            contentDescription = null,
                        )
                        // All four captions share this style: gray 0xFFBABABA at 12sp, inset 4dp
                        // from the icon.
                        Text(
                            modifier = Modifier.padding(start = 4.dp),
                            text = "正面站立", color = Color(0xFFBABABA),
                            fontSize = 12.sp
                        )
                    }
                }
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Image(painter = painterResource(R.drawable.advice_photo2),
                        contentDescription = null)
                    Row(
                        modifier = Modifier.padding(top = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // This is the same icon DanceContent places beside its wrong-example
                        // heading, and it is repeated in the next two columns.
                        Image(
                            painter = painterResource(R.drawable.ic_cuo),
                            contentDescription = null,
                        )
                        Text(
                            modifier = Modifier.padding(start = 4.dp),
                            text = "侧脸图片", color = Color(0xFFBABABA),
                            fontSize = 12.sp
                        )
                    }
                }
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Image(painter = painterResource(R.drawable.advice_photo3),
                        contentDescription = null)
                    Row(
                        modifier = Modifier.padding(top = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_cuo),
                            contentDescription = null,
                        )
                        Text(
                            modifier = Modifier.padding(start = 4.dp),
                            text = "面部遮挡", color = Color(0xFFBABABA),
                            fontSize = 12.sp
                        )
                    }
                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Image(painter = painterResource(R.drawable.advice_photo4),
                        contentDescription = null)
                    Row(
                        modifier = Modifier.padding(top = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_cuo),
                            contentDescription = null,
                        )
                        Text(
                            modifier = Modifier.padding(start = 4.dp),
                            text = "人脸过小", color = Color(0xFFBABABA),
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }
    }

    /**
     * Emits its pieces without a container of its own, so how they stack depends on the scope
     * MiddleContent is called in. The order is a requirements title, a tinted box with three
     * numbered rules, then a correct-example heading, caption and photo strip, followed by the
     * same three parts for a wrong example.
     */
    @Composable
    fun DanceContent() {
        Text(
            text = "上传图片要求", modifier = Modifier.padding(20.dp),
            color = Color.White, fontSize = 15.sp
        )
        // The margins of 20dp start and 16dp end are passed into clip10. The padding chained after
        // the returned modifier sits inside it, so the text is inset 15dp at the start and 12dp at
        // the top and bottom within whatever clip10 produces.
        Box(
            modifier = WindowUtils.clip10(
                10,
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 20.dp, end = 16.dp),
                colorResource(R.color.color_10FFFFFF)
            )
                .padding(start = 15.dp, top = 12.dp, bottom = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Three numbered rules are joined by \n: keep body proportions close to the video
            // template, keep limbs, hands and feet clear and unblocked, and keep the background
            // clean with the face unblocked. A lineHeight of 25sp spaces the lines apart.
            Text(
                text = "1. 人物比例尽量与视频模板一致\n" +
                        "2. 人物四肢清晰无遮挡，手脚清晰\n" +
                        "3. 背景干净，面部无遮挡",
                color = colorResource(R.color.color_70FFFFFF),
                fontSize = 13.sp,
                lineHeight = 25.sp
            )
        }

        // ic_dui sits beside the "correct example" heading. The wrong-example row further down
        // uses the same layout but has 20dp top padding instead of 12dp.
        Row(
            modifier = Modifier.padding(start = 20.dp, top = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(R.drawable.ic_dui),
                contentDescription = null,
            )
            Text(
                modifier = Modifier.padding(start = 4.dp),
                text = "正确示例", color = Color.White, fontSize = 15.sp
            )
        }
        // The caption reads "full-body photo plus full-body dance template".
        Text(
            modifier = Modifier.padding(start = 20.dp, top = 4.dp),
            text = "全身照片+全身舞蹈模版",
            color = colorResource(R.color.color_70FFFFFF),
            fontSize = 12.sp
        )

        // The strip is 3 × 98 + 2 × 15 = 324dp wide and centered in this full-width box. The -13dp
        // offset then shifts the whole strip left, overlay icons included.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .offset(x = -13.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    modifier = Modifier
                        .width(98.dp)
                        .padding(top = 12.dp),
                    painter = painterResource(R.drawable.advice_photo_dance1),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth
                )

                Image(
                    modifier = Modifier
                        .width(98.dp)
                        .padding(top = 12.dp),
                    painter = painterResource(R.drawable.advice_photo_dance2),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth
                )

                // Unlike the first two photos, this one has a fixed 137dp height and no 12dp top
                // padding. With FillWidth its drawable scales to 98dp wide and is clipped to 137dp
                // when the scaled height exceeds that.
                Image(
                    modifier = Modifier
                        .width(98.dp)
                        .height(137.dp),
                    painter = painterResource(R.drawable.advice_photo_dance3),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth
                )
            }
            // Drawn after the Row, so it sits on top of the photos. Around the center the strip
            // spans -162..162dp, and the first gap runs -64..-49dp with a midpoint of -56.5dp. The
            // icon therefore lands on the gap between the first and second photo.
            Image(
                modifier = Modifier.offset(x = -57.dp),
                painter = painterResource(R.drawable.ic_add_black),
                contentDescription = null
            )
            // Mirrors the previous icon: +57dp centers it on the 49..64dp gap between the second
            // and third photo.
            Image(
                modifier = Modifier.offset(x = 57.dp),
                painter = painterResource(R.drawable.ic_advice_photo_dance_share),
                contentDescription = null
            )
        }

        Row(
            modifier = Modifier.padding(start = 20.dp, top = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(R.drawable.ic_cuo),
                contentDescription = null,
            )
            Text(
                modifier = Modifier.padding(start = 4.dp),
                text = "错误示例", color = Color.White, fontSize = 15.sp
            )
        }
        // The caption reads "half-body photo plus full-body dance template".
        Text(
            modifier = Modifier.padding(start = 20.dp, top = 5.dp),
            text = "半身照片+全身舞蹈模版",
            color = colorResource(R.color.color_70FFFFFF),
            fontSize = 12.sp
        )

        // Same geometry as the correct-example strip. Changing any width or spacing in either
        // strip means re-deriving the ±57dp icon offsets in both.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .offset(x = -13.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    modifier = Modifier
                        .width(98.dp)
                        .padding(top = 12.dp),
                    painter = painterResource(R.drawable.advice_photo_dance4),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth
                )

                Image(
                    modifier = Modifier
                        .width(98.dp)
                        .padding(top = 12.dp),
                    painter = painterResource(R.drawable.advice_photo_dance5),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth
                )

                Image(
                    modifier = Modifier
                        .width(98.dp)
                        .height(137.dp),
                    painter = painterResource(R.drawable.advice_photo_dance6),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth
                )
            }
            Image(
                modifier = Modifier.offset(x = -57.dp),
                painter = painterResource(R.drawable.ic_add_black),
                contentDescription = null
            )
            Image(
                modifier = Modifier.offset(x = 57.dp),
                painter = painterResource(R.drawable.ic_advice_photo_dance_share),
                contentDescription = null
            )
        }
    }

    /**
     * Shows two square sample avatars side by side, with a centered caption below marked by ic_dui
     * that asks for a clear frontal full-body or half-body photo.
     */
    @Composable
    fun PersonContent() {
        Row(
            modifier = Modifier.padding(start = 24.dp, top = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) on both images splits the row width left after the 24dp start padding and
            // the 12dp spacer evenly, and aspectRatio(1f) makes each image square. On a 360dp row
            // that gives (360 − 24 − 12) / 2 = 162dp per side. The border comes first in the
            // chain, so it wraps the whole sized image with 8dp corners.
            Image(
                modifier = Modifier
                    .border(2.dp, Color.White, RoundedCornerShape(8.dp))
                    .weight(1f)
                    .aspectRatio(1f),
                painter = painterResource(R.drawable.advice_avatar1),
                contentDescription = null
            )

            Spacer(modifier = Modifier.width(12.dp))

            // Keep the same weight and ratio as the first image, or the two avatars stop matching
            // in size.
            Image(
                modifier = Modifier
                    .border(2.dp, Color.White, RoundedCornerShape(8.dp))
                    .weight(1f)
                    .aspectRatio(1f),
                painter = painterResource(R.drawable.advice_avatar2),
                contentDescription = null
            )
        }

        // The full-width Box with Center alignment centers the icon-and-caption row horizontally,
        // unlike the start-aligned rows elsewhere in this class.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.padding(top = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_dui),
                    contentDescription = null,
                )
                // This row uses a 2dp spacer as its gap, where the other icon-caption rows put 4dp
                // start padding on the text.
                Spacer(modifier = Modifier.width(2.dp))
                Text(
                    text = "正面清晰的全身照片或半身照片",
                    color = Color.White,
                    fontSize = 12.sp
                )
            }
        }
    }
}
