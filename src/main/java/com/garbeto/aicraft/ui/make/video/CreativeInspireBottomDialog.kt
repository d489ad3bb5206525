/*
 * Shows an inspiration detail in a dialog styled as a bottom sheet, built with Compose inside a
 * dialog fragment. When its view is created it asks its own model for the detail of the id stored
 * in its arguments, then draws from that model's uiState: a video player with a loading overlay, a
 * description, and a confirm button. The confirm button passes the current state to the parent
 * screen's model and closes the dialog. The lifecycle hooks run in order: onCreate sets the style,
 * onCreateView starts the fetch and sets the content, and onViewCreated posts a runnable once the
 * view exists.
 */
package com.garbeto.aicraft.ui.make.video

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.garbeto.aicraft.R
import com.garbeto.aicraft.widgets.AppComposeWidgets
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CreativeInspireBottomDialog() : Hilt_CreativeInspireBottomDialog() {
    /** The id lives in the arguments, so the dialog the system re-creates after a rotation keeps it. */
    constructor(createId: String) : this() { arguments = bundleOf("createId" to createId) }
    /**
     * Throws if the dialog was built without arguments or without this key, so callers must use
     * the one-argument constructor.
     */
    val createId: String get() = requireArguments().getString("createId")!!
    /** The video screen's own model: the screen is the fragment that shows this dialog. */
    val aiVideoModel by viewModels<AiVideoModel>({ requireParentFragment() })
    val logTag = "CreativeInspireBottomDialog"
    /**
     * Scoped to this dialog, unlike aiVideoModel, so its state is dropped when the dialog is
     * finally destroyed.
     */
    val viewModel by viewModels<AIInspireVIewModel>()

    @Composable
    fun CreativeInspireComposable() {
        // Runs on every recomposition of this function, not once per dialog.
        Log.d(logTag, "CreativeInspireComposable: ")
        // Any new uiState value recomposes the whole column, so every read of uiState.value below
        // shows the latest state.
        val uiState = viewModel.uiState.collectAsState()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    colorResource(R.color.black),
                    RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                )
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This 64dp header centers the title and puts the close icon at the end, inset by
            // 16dp.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(64.dp), contentAlignment = Alignment.TopStart) {
                Text(
                    text = "创意灵感",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White
                )
                Image(
                    painter = painterResource(R.drawable.ic_cancel_circle_white),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 16.dp)
                        .clickable(onClick = {
                            dismiss()
                        })
                )
            }
            //分割线
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(R.color.color_15FFFFFF)))
            // Leaves 30dp of empty space below the divider line.
            Spacer(modifier = Modifier.height(30.dp))
            // 视频播放布局
            if (!uiState.value.videoUrl.isNullOrBlank()) {
                // With no keys, the Uri is parsed once when this branch enters composition and is
                // kept while the branch stays shown.
                val videoUrl = remember { Uri.parse(uiState.value.videoUrl!!) }
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    // For example, "16:9" splits to ["16","9"], which gives an aspect ratio of 16f
                    // / 9 ≈ 1.78, and "9:16" gives 0.5625. A null ratio, or one with no colon such
                    // as "16", has fewer than two parts, so no player is shown.
                    val ratio = uiState.value.ratio?.split(":")
                    val size = ratio?.size
                    if (size != null && size >= 2) {
                        // The returned player may be null, so each use below is null-safe.
                        val exoPlayer =
                            AppComposeWidgets.videoPlayer(
                                videoUrl,
                                Modifier.height(195.dp)
                                    .align(Alignment.Center)
                                    .aspectRatio(
                                        ratio[0].toFloat() / ratio[1].toInt(),
                                    )
                                    .clip(RoundedCornerShape(4.dp)),
                            )
                        // The listener holds this dialog. It is added once per player and removed
                        // when this branch leaves composition.
                        DisposableEffect(exoPlayer) {
                            // The listener is built inside the effect, so the same instance is
                            // both added and later removed.
                            val listener = VideoPlayerListener(this@CreativeInspireBottomDialog)
                            exoPlayer?.addListener(listener)
                            onDispose { exoPlayer?.removeListener(listener) }
                        }
                    }
                    // Drawn after the player in the same Box, so it sits over the video while
                    // loading is true.
                    if (uiState.value.isLoading) {
                        with(AppComposeWidgets) { LottieLoadingAnimation() }
                    }
                }

            }
            // This section is shown whether or not a video is present.
            Text(
                text = "画面描述",
                modifier = Modifier.padding(start = 20.dp, end = 16.dp, top = 16.dp),
                color = Color.White,
                fontSize = 15.sp
            )
            // A null describe renders as empty text.
            Text(
                text = uiState.value.describe ?: "",
                modifier = Modifier.padding(start = 20.dp, end = 16.dp, top = 8.dp),
                color = colorResource(R.color.color_70FFFFFF),
                fontSize = 14.sp
            )
            // Padding on an empty Spacer gives it a height of 40dp.
            Spacer(modifier = Modifier.padding(top = 40.dp))
            Box(
                modifier = with(AppComposeWidgets) {
                    // Side padding comes before clip and the border, so the rounded shape is inset
                    // 20dp on each side, within the full width.
                    Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .padding(start = 20.dp, end = 20.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .roundedShapeBorder(RoundedCornerShape(10.dp))
                }
                    .clickable(onClick = {
                        aiVideoModel.updateUiState(VideoUiStateReducer(uiState, 1))
                        dismiss()
                    })
            ) {
                // The row is centered in the 52dp button box.
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.align(Alignment.Center)) {
                    Image(
                        painter = painterResource(R.drawable.ic_star_black),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 7.dp)
                            .size(16.dp, 16.dp)
                    )
                    Text(
                        text = "制作同款",
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = Color.Black,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.ExtraBold
                    )
                }
            }
            // Leaves 20dp of space below the button, inside the scrollable column.
            Spacer(modifier = Modifier.padding(top = 20.dp))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog fragments read the style when they build the dialog, so it has to be set here,
        // before that step.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, and
            // that runs the DisposableEffect cleanup that removes the player listener.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Called on each view creation, so a re-created view, as after a rotation, requests
            // the detail again from the same model.
            viewModel.getInspirationDetail(createId)
            setContent { CreativeInspireComposable() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // post defers the runnable, built with this dialog, to a later turn of the main thread's
        // queue, after the view is attached.
        view.post(ExpandBottomSheetRunnable(this))
    }
}
