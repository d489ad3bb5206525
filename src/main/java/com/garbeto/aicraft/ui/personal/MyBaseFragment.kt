/*
 * Renders the personal-area creation lists as Compose UI hosted by a Hilt-injected fragment.
 * EmptyCreationsView fills an empty list with a placeholder image, a hint and a call-to-action
 * button whose tap goes through DigiHostActionHandler. CreationItem draws one square tile per
 * CreationsInView and chooses the tile's content from the item's status. Both composables pass the
 * fragment itself into their click objects, so they must be called from UI content this fragment
 * hosts. Each click object is kept with remember, keyed on its inputs, and is rebuilt only when
 * one of those inputs changes.
 */
package com.garbeto.aicraft.ui.personal

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.transformations

import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.personal.CreationsInView
import com.garbeto.aicraft.ui.make.video.CreativeClickAction
import com.garbeto.aicraft.ui.digihost.DigiHostActionHandler

import dagger.hilt.android.AndroidEntryPoint

import transformation.BlurTransformation

/**
 * Declared open, so other fragments can extend it and call these composables as members.
 */
@AndroidEntryPoint
open class MyBaseFragment : Hilt_MyBaseFragment() {

    /**
     * This is an extension on BoxScope so the column can center itself inside the caller's Box. A
     * kind of 1 picks the create texts, and any other value picks the favourite texts: kind 1
     * shows go_create_desc and go_create, while kind 2 shows go_fav_desc and go_collect.
     */
    @Composable
    fun BoxScope.EmptyCreationsView(kind: Int) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.align(Alignment.Center)
        ) {
            Image(
                painterResource(R.drawable.placeholder_empty_list_black),
                contentDescription = null
            )
            // A Spacer carrying only top padding produces a 26dp gap above the hint text.
            Spacer(Modifier.padding(top = 26.dp))
            Text(
                text = stringResource(if (kind == 1) R.string.go_create_desc else R.string.go_fav_desc),
                color = Color(0xFF999999),
                fontSize = 14.sp
            )
            // The outer 48dp padding comes before the background, so that gap stays uncoloured.
            // The inner horizontal and vertical padding sizes the dark rounded button around its
            // label.
            Box(
                modifier = Modifier
                    .padding(top = 48.dp)
                    .background(Color(0xFF222730), RoundedCornerShape(10.dp))
                    .padding(horizontal = 26.dp, vertical = 8.dp)
                    .clickable(
                        onClick = remember(kind, this@MyBaseFragment) {
                            // The handler is remembered per kind and fragment. The surrounding let
                            // wraps it in a new lambda on every recomposition, but that lambda
                            // only forwards to the same remembered handler.
                            DigiHostActionHandler(kind, this@MyBaseFragment, 5)
                        }.let { handler -> { handler.invoke() } }
                    )
            ) {
                Text(
                    text = stringResource(if (kind == 1) R.string.go_create else R.string.go_collect),
                    color = Color.White,
                    fontSize = 16.sp
                )
            }
        }
    }

    /**
     * A null view draws nothing at all, not even the empty tile. The idx and items arguments are
     * passed to CreativeClickAction together with view and the constant 1.
     */
    @Composable
    fun CreationItem(view: CreationsInView?, items: List<CreationsInView>, idx: Int) {
        if (view == null) return

        // The tile is a full-width square with a 10dp rounded dark background. Because clickable
        // comes after background, the whole square reacts to taps whatever the status branch draws
        // inside it, including the empty else branch.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.0f)
                .background(Color(0xFF222730), RoundedCornerShape(10.dp))
                .clickable(
                    onClick = remember(idx, view, this@MyBaseFragment, items) {
                        // The action is rebuilt only when idx, view, the fragment or items compare
                        // unequal to the previous keys. Otherwise the same action instance serves
                        // every recomposition.
                        CreativeClickAction(idx, 1, view, this@MyBaseFragment, items)
                    }.let { action -> { action.invoke() } }
                )
        ) {
            // A missing status is shown like a finished creation.
            when (view.status) {
                1, null -> {
                    // The cover fills the tile with Crop scaling, so a non-square cover is cut
                    // rather than letterboxed. It is clipped to 4dp corners inside the 10dp tile
                    // background.
                    AsyncImage(
                        model = ImageRequest
                            .Builder(LocalContext.current)
                            .data(view.coverImg)
                            .crossfade(true)
                            .build(),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(4.dp))
                    )
                    // Only an imgVideo value of exactly 1 adds the video badge, which is anchored
                    // at the top-end corner with a 4dp inset.
                    if (view.imgVideo == 1) {
                        Image(
                            painterResource(R.drawable.ic_video_flag),
                            null,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(
                                    end = 4.dp,
                                    top = 4.dp
                                ),
                        )
                    }
                }

                // Status 2 draws the cover through BlurTransformation with a 4f argument, then
                // overlays the generating label and waitMsg.
                2 -> {
                    AsyncImage(
                        model = ImageRequest
                            .Builder(LocalContext.current)
                            .crossfade(true)
                            .data(view.coverImg)
                            .transformations(BlurTransformation(LocalContext.current, 4f))
                            .build(),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .fillMaxSize()
                    )
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth()
                    ) {
                        // The 20dp spacer shifts the two labels below the tile's vertical center.
                        Spacer(Modifier.height(20.dp))
                        Text(
                            text = stringResource(R.string.creation_generating),
                            color = Color.White,
                            fontSize = 10.sp,
                            textAlign = TextAlign.Center
                        )
                        // waitMsg is turned into text with toString, so whatever value it holds is
                        // shown in its string form.
                        Text(
                            text = view.waitMsg.toString(),
                            color = Color(0xFFDDDDDD),
                            fontSize = 8.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }

                // A status of 0 shows only a centred fixed label over the bare tile background,
                // with no cover image. The label comes from a literal rather than a string
                // resource.
                0 -> {
                    Text(
                        text = "已删除",
                        color = Color.White,
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .align(Alignment.Center)
                    )
                }

                // Status 3 shows a failure icon with a label 12dp below it, and no cover image.
                3 -> {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                            .align(Alignment.Center)
                    ) {
                        Image(
                            painterResource(R.drawable.img__generate_fail),
                            null,
                        )
                        Spacer(Modifier.height(12.dp))
                        Text(
                            text = stringResource(R.string.creation_generate_fail),
                            color = Color.White,
                            fontSize = 10.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                else -> {}
            }
        }
    }
}
