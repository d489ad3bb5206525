package com.garbeto.aicraft.ui.create

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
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
import com.garbeto.aicraft.model.create.MediaPlayBanner
import com.garbeto.aicraft.model.create.MediaPlayItem
import com.garbeto.aicraft.model.create.PlayListData
import com.garbeto.aicraft.ui.theme.AICraftTheme
import com.garbeto.aicraft.utils.NavigationHelper
import com.garbeto.aicraft.widgets.AppButtons
import com.garbeto.aicraft.widgets.AppComposeWidgets
import com.garbeto.aicraft.widgets.withBorder
import dagger.hilt.android.AndroidEntryPoint

/**
 * 创作入口页面
 */
@AndroidEntryPoint
class CreateEntranceFragment : Hilt_CreateEntranceFragment() {
    
    /**
     * Scoped to the activity, so this fragment shares one view model and its state with the
     * activity and any sibling fragment that asks for it. Recreating the fragment view does not
     * reload the list.
     */
    private val viewModel: CreateEntranceViewModel by activityViewModels()
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view is detached from the window. Each onCreateView builds a fresh ComposeView
            // and composition.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                AICraftTheme {
                    CreateEntranceScreen()
                }
            }
        }
    }
    
    @Composable
    fun CreateEntranceScreen() {
        // Every new uiState emitted by the view model recomposes this screen.
        val uiState by viewModel.uiState.collectAsState()
        val uiData = uiState.uiData
        
        // Loading is checked before error, so a state with both flags set shows only the loading
        // animation.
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
                // Retry re-requests the play list through the shared view model. The view model
                // decides which state is shown next.
                with(AppComposeWidgets) { ErrorView(reload = { viewModel.getPlayList() }) }
            }
        } else {
            // With neither flag set and no data, nothing is drawn.
            uiData?.let { ContentList(it) }
        }
    }
    
    @Composable
    fun ContentList(data: PlayListData) {
        // Items are keyed by playType, and keys in a lazy list must be unique, so two entries with
        // the same playType make Compose throw. Each row's banner list is filtered from the whole
        // bannerList when that row is composed.
        LazyColumn() {
            item {
            }

            // 玩法列表
            items(data.uiData, key = { it.playType }) { playItem ->
                PlayItemCard(
                    playItem = playItem,
                    banner = data.bannerList.filter { it.playType == playItem.playType },
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                )
            }
        }
    }

    @Composable
    fun PlayItemCard(
        playItem: MediaPlayItem,
        banner: List<MediaPlayBanner>,
        modifier: Modifier = Modifier
    ) {
        Card(
            modifier = modifier
                .withBorder(8.dp, MaterialTheme.colorScheme.outline, Color.Transparent),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface
            )
        ) {
            Column {
                // 卡片标题栏
                Row (
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = playItem.playName,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colorScheme.onSurface,
                        modifier = Modifier.padding(horizontal = 8.dp)
                    )
                    
                    // The weighted spacer takes the leftover width, which pushes the button to the
                    // end of the row.
                    Spacer(modifier = Modifier.weight(1f))

                    AppButtons.PrimaryButton(
                        text = "去创作",
                        backgroundColor = MaterialTheme.colorScheme.primary,
                        contentColor = Color.White,
                        onClick = { 
                            NavigationHelper.StartCommonConfig(
                                requireActivity(), 
                                playItem.getIntPlayType(), 
                                "通用玩法", 
                                playItem.playName
                            )
                        }
                    )
                }

                // 分割线
                Divider(
                    color = MaterialTheme.colorScheme.outline,
                    thickness = 1.dp,
                    modifier = Modifier.fillMaxWidth()
                )

                // 玩法内页内容
                PlayItemContent(
                    playItem = playItem,
                    banner = banner,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp)
                )
            }
        }
    }
    
    @Composable
    private fun PlayItemContent(
        playItem: MediaPlayItem,
        banner: List<MediaPlayBanner>,
        modifier: Modifier = Modifier
    ) {
        // The caller already pads this content by 8dp. The placeholder branch adds another 8dp, so
        // placeholders sit 16dp in from the divider, against 8dp for real banners.
        if (banner.isNotEmpty()) {
            LazyRow(
                modifier = modifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The lambda parameter shadows the list parameter. Inside, banner is a single
                // entry.
                items(banner) { banner ->
                    MakeBannerByImgType(banner.url, banner.imgType)
                }
            }
        } else {
            // 默认显示
            LazyRow(
                modifier = modifier.padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                item {
                    AppComposeWidgets.ImagePlaceholder(text = "图片占位", modifier = Modifier.fillMaxHeight())
                }
                item {
                    AppComposeWidgets.VideoPlaceholder(text = "视频占位", modifier = Modifier.fillMaxHeight())
                }
            }
        }
    }

    @Composable
    fun MakeBannerByImgType(url: String, imgType: Int) {
        // 卡片内容区域
        Box(
            modifier = Modifier
                .fillMaxSize()
                .withBorder(8.dp, Color.Transparent, Color.Transparent)
                .clip(RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // Types 1, 2 and 3 select video, image and animated image. Any other value leaves an
            // empty clipped box in the row.
            when (imgType) {
                // 视频
                1 -> {
                    // Uri.parse does not validate the string, so a malformed url still reaches the
                    // player as a Uri.
                    Uri.parse(url)?.let { videoUri ->
                        AppComposeWidgets.VideoPlayer(
                            videoUri = videoUri,
                            modifier = Modifier
                                .fillMaxSize()
                                .clip(RoundedCornerShape(8.dp))
                        )
                    }
                }
                // 图片
                2 -> {
                    // Crop fills the whole box, and the clip trims any overflow to the rounded
                    // corners.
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
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .withBorder(8.dp, Color(0xFF222730), Color.Transparent)
                            .clip(RoundedCornerShape(8.dp))
                    ) {
                        AppComposeWidgets.GifPlayer(LocalContext.current, url)
                    }
                }
            }
        }
    }
}
