/*
 * Draws the lip sync screen in Compose inside a ComposeView. It has a scrolling form with the
 * video and audio pickers, a loading overlay, and a generate bar pinned to the bottom, all read
 * from the view model's uiState flow. onViewCreated stores the from argument, registers the view
 * model as a lifecycle observer, and asks it for the basic config. The composables only read state
 * and send clicks to small action objects or to viewModel.updateUiState. Audio cells are indexed
 * so that 0 is the local audio and n is onlineAudioList[n - 1]; selectedAudioIndex and
 * selectedAudioIsPlaying decide which cell shows a play or pause button.
 */
package com.garbeto.aicraft.ui.make.lipsync

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import androidx.media3.ui.PlayerView
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.digihost.DigiHostActionHandler
import com.garbeto.aicraft.widgets.AppComposeWidgets
import dagger.hilt.android.AndroidEntryPoint

/**
 * AI lip sync: the user picks a video and a local or online audio, and generates a video whose
 * mouth follows the audio. Events from the view model go to HomeUiEventCollector kind 2.
 */
@AndroidEntryPoint
class AiLipSyncFragment : Hilt_AiLipSyncFragment() {

    /**
     * Fragment-scoped through viewModels(): it survives configuration changes and is the one
     * instance every composable below reads.
     */
    val viewModel: LipSyncViewModel by viewModels()

    /**
     * Set in onViewCreated; it stays null when the arguments lack a from string.
     */
    var from: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { AiLipSyncComposable() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        from = arguments?.getString("from")
        // The view model pauses and releases its players with the fragment.
        lifecycle.addObserver(viewModel)
        // Runs on every view creation, so returning after the view was destroyed fetches the
        // config again.
        viewModel.fetchBasicConfig()
    }

    @Composable
    fun AiLipSyncComposable() {
        // The no-argument collectAsState starts from the StateFlow's current value and recomposes
        // on each new UiState.
        val uiState by viewModel.uiState.collectAsState()
        // Box children draw in order: the form first, then the loading overlay over it, then the
        // bottom bar on top.
        Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.TopStart) {
            MainContent(uiState)
            OverlayContent(uiState)
            BottomContent(uiState)
        }
        // Keyed on Unit, so the handler runs once when this composable enters composition, not on
        // each recomposition.
        LaunchedEffect(Unit) {
            AiLipSyncFragmentOnCreateView1(this@AiLipSyncFragment).invoke()
        }
        // Leaving the screen releases the preview player.
        DisposableEffect(Unit) {
            // The handler is called with the DisposableEffectScope and must return a
            // DisposableEffectResult, or the cast throws.
            ConfigEffectHandler(this@AiLipSyncFragment, 1)(this) as DisposableEffectResult
        }
    }

    @Composable
    fun MainContent(uiState: UiState) {
        // The form scrolls as one column. The bottom bar is outside it and stays fixed.
        Column(Modifier.verticalScroll(rememberScrollState())) {
            InputContent(uiState)
            ActionContent(uiState)
            Spacer(modifier = Modifier.height(20.dp))
            // Warning row centred under the audio grid, showing uiState.warning as given.
            Row(modifier = Modifier.align(Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(id = R.drawable.ic_warn), contentDescription = "警告")
                Spacer(modifier = Modifier.width(5.dp))
                Text(text = uiState.warning, color = Color(0xFF999999), fontSize = 12.sp)
            }
            // Room for the 90dp generate row drawn over the bottom of this column.
            Spacer(modifier = Modifier.height(90.dp))
        }
    }

    @Composable
    fun InputContent(uiState: UiState) {
        Text(
            text = stringResource(R.string.upload_video), color = Color.White, fontSize = 15.sp,
            modifier = Modifier.padding(horizontal = 16.dp).padding(top = 20.dp)
        )
        // A 200dp card with a translucent rounded background. The same modifier goes to either the
        // upload prompt or the preview, so both get this size and background.
        MediaCard(
            Modifier.fillMaxWidth().padding(start = 16.dp, top = 12.dp, end = 16.dp).height(200.dp)
                .background(colorResource(R.color.color_10FFFFFF), RoundedCornerShape(10.dp)),
            uiState
        )
    }

    @Composable
    fun MediaCard(modifier: Modifier, uiState: UiState) {
        val localVideo = uiState.localVideo
        // With no video, the upload prompt replaces the card content and nothing below runs.
        if (localVideo == null) {
            UploadCard(modifier, uiState)
            return
        }
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            // The preview fills the card minus a 12dp inset.
            VideoPreview(LocalContext.current, localVideo, Modifier.fillMaxSize().padding(12.dp))
            // Remove the video, or pick another one in its place.
            Image(
                painter = painterResource(R.drawable.ic_image_remove), contentDescription = "",
                modifier = Modifier.align(Alignment.TopEnd).padding(top = 12.dp, end = 12.dp)
                    .clickable(onClick = LipSyncActionRunner(this@AiLipSyncFragment, 1))
            )
            // The clickable comes before the inner padding, so the 6dp by 2dp padding around the
            // label is part of its touch area.
            Text(
                text = "更换视频", color = Color.White, fontSize = 12.sp,
                modifier = Modifier.align(Alignment.BottomStart).padding(12.dp)
                    .background(colorResource(R.color.color_80_000000), RoundedCornerShape(4.dp))
                    .clickable(onClick = LipSyncActionRunner(this@AiLipSyncFragment, 2))
                    .padding(horizontal = 6.dp, vertical = 2.dp)
            )
            // The video length is shown in whole seconds and hidden while videoDurationMs is 0 or
            // less.
            AudioDurationComposable(uiState.videoDurationMs)
        }
    }

    @Composable
    fun UploadCard(modifier: Modifier, uiState: UiState) {
        // The whole column is the tap target. The action is built with this composition's uiState,
        // so it sees that value and not a later one.
        Column(
            modifier = modifier.clickable(onClick = LipSyncBgmToggleAction(this, uiState)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(painter = painterResource(R.drawable.ic_upload_video), contentDescription = null)
            Spacer(modifier = Modifier.height(12.dp))
            Text(text = stringResource(R.string.upload_video), color = colorResource(R.color.color_70FFFFFF), fontSize = 13.sp)
            Spacer(modifier = Modifier.height(5.dp))
            // Instructions from uiState, wrapped and centred within 16dp side insets.
            Text(
                text = uiState.instructions, color = colorResource(R.color.color_40FFFFFF), fontSize = 10.sp,
                textAlign = TextAlign.Center, modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }

    /**
     * A muted, looping preview of the picked video; a tap pauses or resumes it.
     */
    @Composable
    fun VideoPreview(context: Context, uri: Uri, modifier: Modifier) {
        // Keyed on uri. A new video releases the player held in viewModel.exoPlayer before
        // setupExoPlayer makes another, so at most one preview player is held there. The same uri
        // keeps its player across recompositions.
        val player = remember(uri) {
            viewModel.exoPlayer?.release()
            viewModel.setupExoPlayer(context, uri)
            // The !! assumes setupExoPlayer assigned exoPlayer; if it did not, this throws during
            // composition.
            viewModel.exoPlayer!!
        }
        // factory builds the PlayerView once, without controls. update runs again on recomposition
        // and points the view at the current player, so a new uri swaps players without recreating
        // the view.
        AndroidView(
            factory = { viewContext -> PlayerView(viewContext).apply { useController = false } },
            modifier = modifier.clickable { LipSyncPlaybackLambda(player, 1).invoke() },
            update = { view -> view.player = player }
        )
    }

    @Composable
    fun ActionContent(uiState: UiState) {
        Text(
            text = "选择音频", color = Color.White, fontSize = 15.sp,
            modifier = Modifier.padding(horizontal = 16.dp).padding(top = 20.dp)
        )
        ChooseAudioComposable(uiState)
    }

    @Composable
    fun ChooseAudioComposable(uiState: UiState) {
        // Cell 0 is the local audio, cells 1 and up the online reference audios.
        LazyHorizontalGrid(
            rows = GridCells.Fixed(1),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 12.dp).height(100.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // One extra cell for the local audio. With 3 online audios the grid has 4 cells: index
            // 0 is local, and 1 to 3 map to onlineAudioList[0] to [2].
            items(uiState.onlineAudioList.size + 1) { index ->
                ChooseAudioItem(uiState, this@AiLipSyncFragment)(this, index)
            }
        }
    }

    @Composable
    fun LocalAudioComposable(index: Int, modifier: Modifier, uiState: UiState) {
        // Remembered per index, so recompositions reuse the handler. It gets this fragment, the
        // cell index and the fixed kind 4.
        val handler = remember(index) { DigiHostActionHandler(this, index, 4) }
        Box(modifier = modifier.clickable { handler() }, contentAlignment = Alignment.Center) {
            // An empty slot shows the add placeholder. Once a local file is set, the cell shows
            // its play toggle and audioDurationMs instead.
            if (uiState.localAudio == null) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(painter = painterResource(R.drawable.add_image_placeholder), contentDescription = null)
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(text = "本地音频", color = colorResource(R.color.color_70FFFFFF), fontSize = 11.sp)
                }
            } else {
                PlayToggle(index, uiState)
                AudioDurationComposable(uiState.audioDurationMs)
            }
        }
    }

    @Composable
    fun OnlineAudioComposable(index: Int, modifier: Modifier, uiState: UiState) {
        // index - 1 because cell 0 is the local audio; index 1 maps to the first online item.
        val item = uiState.onlineAudioList[index - 1]
        // Read here during composition, because a composition local cannot be read inside the
        // click lambda.
        val context = LocalContext.current
        Box(
            modifier = modifier.clickable {
                // Choosing an online audio selects it and plays it.
                viewModel.updateUiState { copy(selectedAudioIndex = index, selectedAudioIsPlaying = true) }
                viewModel.playMusicItem(context)
            },
            contentAlignment = Alignment.Center
        ) {
            // The cover image is cropped to fill the cell, and the name, toggle and length are
            // drawn over it.
            AppComposeWidgets.CoilImageComposable(item.audioImgUrl, Modifier.fillMaxSize(), ContentScale.Crop)
            Text(
                text = item.name, color = Color.White, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis,
                modifier = Modifier.align(Alignment.TopCenter).padding(top = 6.dp, start = 4.dp, end = 4.dp)
            )
            PlayToggle(index, uiState)
            // item.duration goes through the same millisecond-to-seconds display as the other
            // lengths.
            AudioDurationComposable(item.duration)
        }
    }

    /** Play or pause for the selected audio cell. */
    @Composable
    private fun PlayToggle(index: Int, uiState: UiState) {
        // Only the selected cell gets a button, so at most one cell shows play or pause. The icon
        // follows selectedAudioIsPlaying.
        if (uiState.selectedAudioIndex == index) {
            Image(
                painter = painterResource(if (uiState.selectedAudioIsPlaying) R.drawable.ic_dub_pause else R.drawable.ic_try_listen),
                contentDescription = null,
                modifier = Modifier.clickable(onClick = LipSyncBgmToggleAction(uiState, this))
            )
        }
    }

    /** Shows a length in milliseconds as seconds in the bottom corner of the cell. */
    @Composable
    fun BoxScope.AudioDurationComposable(durationMs: Int) {
        // Integer division truncates: 2999 ms shows as 2s and 999 ms as 0s. A value of 0 or less
        // shows nothing.
        if (durationMs > 0) {
            Text(
                text = "${durationMs / 1000}s", color = Color.White, fontSize = 10.sp,
                modifier = Modifier.align(Alignment.BottomEnd).padding(6.dp)
            )
        }
    }

    @Composable
    fun BoxScope.OverlayContent(uiState: UiState) {
        // The loading animation is drawn over the form only while isLoading is true.
        if (uiState.isLoading) {
            with(AppComposeWidgets) { LottieLoadingAnimation() }
        }
    }

    @Composable
    fun BoxScope.BottomContent(uiState: UiState) {
        // A video and a chosen audio are both needed; the local slot needs a picked file.
        val enabled = uiState.localVideo != null && (uiState.selectedAudioIndex > 0 ||
            (uiState.selectedAudioIndex == 0 && uiState.localAudio != null))
        // Examples: with a video chosen, selectedAudioIndex 2 enables the button, while index 0
        // enables it only when localAudio is set. Any index below 0, or a missing video, leaves it
        // disabled.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.align(Alignment.BottomCenter).height(90.dp).padding(horizontal = 16.dp)
                .background(colorResource(R.color.backgroundColor))
        ) {
            // unitBalance is shown as the cost, next to the points icon.
            Text(text = "消耗：${uiState.unitBalance}", color = Color.White)
            Spacer(modifier = Modifier.width(8.dp))
            Image(painter = painterResource(id = R.drawable.ic_points), contentDescription = "")
            Spacer(modifier = Modifier.weight(1f))
            // StateButton gets enabled as its state plus a normal and an inactive click action.
            // The inactive one is LipSyncActionRunner kind 0, and the generate action also
            // receives enabled itself.
            AppComposeWidgets.StateButton(
                title = "立即生成", state = enabled,
                onInactiveClick = LipSyncActionRunner(this@AiLipSyncFragment, 0),
                onClick = LipSyncGenerateAction(enabled, this@AiLipSyncFragment)
            )
        }
    }
}
