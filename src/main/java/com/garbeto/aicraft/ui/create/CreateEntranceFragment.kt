/*
 * Hosts a Compose UI inside a fragment and renders play-list content from a view model shared at
 * activity scope. onCreateView builds a ComposeView whose content is CreateEntranceScreen, which
 * reads the view model's uiState and shows loading, error or content. Content passes through
 * ContentList into lazy-list items, and makeBannerByImgType draws one rounded media card chosen by
 * a numeric type. Retrying after an error calls getPlayList on that same view model.
 */
package com.garbeto.aicraft.ui.create

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.garbeto.aicraft.model.create.PlayListData
import com.garbeto.aicraft.widgets.AppComposeWidgets
import dagger.hilt.android.AndroidEntryPoint

/**
 * 创作入口页面
 */
@AndroidEntryPoint
class CreateEntranceFragment : Hilt_CreateEntranceFragment() {
    
    /**
     * activityViewModels scopes the view model to the host activity, so it outlives this
     * fragment's view and its state is shared by anything else in that activity that asks for it
     * the same way.
     */
    private val viewModel: CreateEntranceViewModel by activityViewModels()

    /** Passed to handleItemClick as the source of a tap on a play-list item. */
    val startFlag = "创作"
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws if the fragment is not attached; onCreateView runs while it is
        // attached.
        return ComposeView(requireContext()).apply {
            // This ties the composition to the fragment's view lifecycle rather than the
            // fragment's own, so it is disposed when the view is destroyed even if the fragment
            // instance is kept.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                CreateEntranceScreen()
            }
        }
    }
    
    @Composable
    fun CreateEntranceScreen() {
        // collectAsState with no initial value needs a StateFlow, so the current value is read at
        // once and each new state recomposes this screen.
        val uiState by viewModel.uiState.collectAsState()
        val uiData = uiState.uiData
        
        // Loading wins over error: if both flags are true, only the animation shows. If neither
        // flag is set and uiData is null, nothing is drawn.
        if (uiState.showLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                with(AppComposeWidgets) { LottieLoadingAnimation() }
            }
        } else if (uiState.showError) {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The screen changes after a retry only when the view model publishes a new
                // uiState.
                with(AppComposeWidgets) { ErrorView(retry = { viewModel.getPlayList() }) }
            }
        } else {
            uiData?.let { ContentList(it) }
        }
    }
    
    @Composable
    fun ContentList(data: PlayListData) {
        // Video section, image section, then a fixed trailing spacer.
        LazyColumn() {
            // Each helper is called with the data and returns a block, which is then invoked with
            // the lazy item scope as its receiver.
            item { TypeNameLabel(data)(this) }
            // this@CreateEntranceFragment passes the fragment itself, unlike the bare this, which
            // is the item scope.
            item { VideoGridItem(data, this@CreateEntranceFragment)(this) }
            item { ImageTypeTitle(data)(this) }
            item { ImageGridItem(data, this@CreateEntranceFragment)(this) }
            // SpacerItemComposable is handed over directly as the item's content, with no wrapping
            // lambda.
            item(content = SpacerItemComposable)
        }
    }

    @Composable
    fun makeBannerByImgType(url: String?, imgType: Int) {
        // 卡片内容区域
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // Types 1, 2 and 3 map to video, image and animated image. Any other value leaves the
            // rounded box empty.
            when (imgType) {
                // 视频
                1 -> {
                    // A null url skips the player, leaving only the empty clipped box.
                    url?.let { Uri.parse(it) }?.let { videoUri ->
                        AppComposeWidgets.videoPlayer(
                            videoUrl = videoUri,
                            modifier = Modifier
                                .fillMaxSize()
                                .clip(RoundedCornerShape(8.dp))
                        )
                    }
                }
                // 图片
                2 -> {
                    // Here url goes to Coil even when null. Crop scales the image to fill the card
                    // and trims the overflow.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(url)
                            .crossfade(true)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop
                    )
                }
                // 动图
                3 -> {
                    // The dark background uses the same rounded shape as the clip, so its corners
                    // line up with the card.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color(0xFF222730), RoundedCornerShape(8.dp))
                            .clip(RoundedCornerShape(8.dp))
                    ) {
                        // Unlike the video branch, the possibly null url is passed straight to
                        // GifPlayer.
                        AppComposeWidgets.GifPlayer(LocalContext.current, url)
                    }
                }
            }
        }
    }
}
