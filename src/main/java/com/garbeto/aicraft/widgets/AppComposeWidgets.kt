/*
 * Provides reusable Compose building blocks for the app's screens: video, image and GIF display,
 * gradient text, headers, empty and error states, a throttled toggle button and border modifiers.
 * Video flows from ImageVideoComposable into the Uri-based videoPlayer. That function builds one
 * ExoPlayer per URL, ties play and pause to the autoPlay flag and the lifecycle, and releases the
 * player when the URL changes or the composable leaves. A Player.Listener then swaps the cover
 * image for the video once the first frame renders. Image covers go through CoilImageComposable
 * and GIFs through Glide inside an AndroidView. State lives only in remember blocks inside each
 * composable.
 */
package com.garbeto.aicraft.widgets

import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.bumptech.glide.Glide
import com.garbeto.aicraft.R
import com.garbeto.aicraft.util.PlayerCache
import kotlin.jvm.internal.Ref
import coil3.gif.GifDecoder
import coil3.request.crossfade
import coil3.request.transformations
import transformation.BlurTransformation

/**
 * 统一管理所有 Compose 组件扩展
 */
object AppComposeWidgets {

    /**
     * Drives an already created player from a flag. When shouldPlay becomes true it sets
     * playWhenReady and prepares the player only if it is idle, so a player that is already
     * buffering or playing is not prepared again. When false it only clears playWhenReady, which
     * pauses without releasing. The effect restarts only when shouldPlay changes, not on every
     * recomposition.
     */
    @Composable
    fun videoPlayer(exoPlayer: ExoPlayer, shouldPlay: Boolean) {
        // Start or pause playback whenever shouldPlay changes
        LaunchedEffect(shouldPlay) {
            if (shouldPlay) {
                exoPlayer.playWhenReady = true
                if (exoPlayer.playbackState == Player.STATE_IDLE) {
                    exoPlayer.prepare()
                }
            } else {
                exoPlayer.playWhenReady = false
            }
        }
    }

    /**
     * Draws a full-width gradient overlay of the given height at the bottom of the parent Box,
     * running from topColor down to bottomColor. topColor is an ARGB Int and bottomColor an ARGB
     * Long; both become Compose colors.
     */
    @Composable
    fun BoxScope.VerticalMaskComposable(topColor: Int, bottomColor: Long, height: Dp) {
        Box(modifier = Modifier
            .background(brush = Brush.verticalGradient(
                colors = listOf(
                    Color(topColor),
                    Color(bottomColor),
                )
            ))
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .height(height))
    }

    /**
     * Centered network error state: a placeholder image, a message and a retry button. The
     * clickable sits after the inner padding, so only the area inside that padding reacts to taps,
     * not the padded margin of the rounded box.
     */
    @Composable
    fun BoxScope.ErrorView(
        retry: () -> Unit
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Image(
                painter = painterResource(id = R.drawable.placeholder_network_error),
                contentDescription = null,
            )
            // A Spacer with 20dp top padding takes that padding as its height, giving a 20dp gap.
            Spacer(modifier = Modifier.padding(top = 20.dp))
            // 错误文本
            Text(
                text = stringResource(R.string.text_network_error),
                fontSize = 16.sp,
                color = Color.White
            )

            Box(modifier = Modifier
                .padding(top = 20.dp)
                .background(color = Color(0xFF222730), shape = RoundedCornerShape(10.dp))
                .padding(horizontal = 26.dp, vertical = 8.dp)
                .clickable(onClick = retry),
                contentAlignment = Alignment.TopStart) {
                Text(
                    text = stringResource(R.string.retry),
                    fontSize = 16.sp,
                    color = Color.White
                )
            }
        }

    }

    /**
     * Builds, keeps and disposes an ExoPlayer for one URL and shows it in a PlayerView without
     * controls. It returns the player so callers can attach listeners, or returns null and renders
     * nothing when videoUrl is null. The player is remembered per videoUrl, so a new URL creates a
     * new player while the DisposableEffect keyed on the same URL releases the old one.
     */
    @Composable
    fun videoPlayer(
        videoUrl: Uri?,
        modifier: Modifier,
        autoPlay: Boolean = true,
        muted: Boolean = true,
        loop: Boolean = false,
    ): ExoPlayer? {
        if (videoUrl == null) {
            Log.e("AppComposeWidgets", "videoPlayer: videoUrl==null")
            return null
        }
        val context = LocalContext.current
        // Read by the ON_RESUME handler so it follows the current autoPlay value.
        val currentAutoPlay by rememberUpdatedState(autoPlay)
        // Holds the PlayerView created in the AndroidView factory so the autoPlay effect can
        // reattach the player to it; it stays empty until the view exists.
        val playerViewRef = remember { Ref.ObjectRef<PlayerView?>() }
        // Prepared right away so buffering starts before play. Repeat mode is always
        // REPEAT_MODE_ONE here; the loop parameter only adds tap-to-play below. Volume is 0 when
        // muted, otherwise full.
        val exoPlayer = remember(videoUrl) {
            ExoPlayer.Builder(context)
                .setLoadControl(PlayerCache.createLoadControl())
                .setMediaSourceFactory(PlayerCache.mediaSourceFactory)
                .build().apply {
                    setMediaItem(MediaItem.fromUri(videoUrl))
                    prepare()
                    videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                    volume = if (muted) 0f else 1f
                    repeatMode = Player.REPEAT_MODE_ONE
                    // Only start right away while this app's process is in the foreground
                    playWhenReady = autoPlay && (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                        .runningAppProcesses?.any {
                            // Matches only this package's process at foreground importance. A null
                            // process list counts as not foreground, because null == true is
                            // false.
                            it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && it.processName == context.packageName
                        } == true
                }
        }
        // Runs when autoPlay changes. Turning it on detaches and reattaches the player to the
        // stored view, so the surface cleared in the off branch is bound again, then plays.
        // Turning it off pauses and clears the video surface.
        LaunchedEffect(autoPlay) {
            if (autoPlay) {
                playerViewRef.element?.let { view ->
                    view.player = null
                    view.player = exoPlayer
                }
                exoPlayer.play()
            } else {
                exoPlayer.pause()
                exoPlayer.clearVideoSurface()
            }
        }
        // On resume, playback restarts only if the app process is in the foreground and autoPlay
        // is currently true. The ON_PAUSE handler below keeps the player paused while the screen
        // is hidden.
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
            if ((context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses?.any {
                    it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && it.processName == context.packageName
                } == true) {
                if (currentAutoPlay) exoPlayer.play()
            }
        }
        LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
            exoPlayer.pause()
        }
        // Releases the player built for this URL when the URL changes or the composable leaves the
        // composition; that player must not be used afterwards.
        DisposableEffect(videoUrl) {
            onDispose {
                exoPlayer.release()
            }
        }
        // factory runs once per view and records the view in playerViewRef. update runs on each
        // recomposition and binds the current player, so a new player for a new URL replaces the
        // old one in the same view.
        AndroidView(factory = { viewContext ->
            PlayerView(viewContext).apply {
                useController = false
                // Zoom mode fills the view and crops the video to keep its aspect ratio.
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                playerViewRef.element = this
            }
        }, modifier = modifier.let {
            // With loop set, tapping the video resumes playback, e.g. after ON_PAUSE paused it.
            if (loop) it.clickable(onClick = { exoPlayer.play() })
            else it
        }, update = { view ->
            view.player = exoPlayer
        })
        return exoPlayer
    }

    /**
     * Shows media by mode: 1 plays a video over a cover, 2 shows a cropped image via Coil, 3 shows
     * a GIF via Glide, and any other mode draws nothing. For video, a player exists only while
     * playing is true. subtitle is used as the cover image model, not as text.
     */
    @Composable
    fun BoxScope.ImageVideoComposable(
        mode: Int, url: String?, radius: Dp = 12.dp, muted: Boolean = true, playing: Boolean = false, loop: Boolean = false, placeholderRes: Int = R.drawable.ic_play2, subtitle: String? = null
    ) {
        when (mode) {
            1 -> {//Video
                // Uri.parse does not return null for a non-null string, so the video branch is
                // skipped only when url is null.
                val videoUri = if (url != null) Uri.parse(url) else null
                if (videoUri != null) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        // Resets to false whenever playing flips, so the cover comes back until a
                        // new first frame is rendered.
                        val isVideoReady = remember(playing) { mutableStateOf(false) }
                        // The player and its listener exist only while playing. Other videos show
                        // just the cover.
                        if (playing) {
                            // autoPlay is fixed to true because this branch runs only while
                            // playing. The player leaves composition with this branch, so toggling
                            // playing off releases it and toggling it on builds a new one.
                            val exoPlayer = videoPlayer(videoUri, modifier = Modifier.fillMaxSize(), autoPlay = true, muted = muted, loop = loop)
                            // Starts true so the paused placeholder does not flash before the
                            // listener reports the real state.
                            val isPlayingState = remember { mutableStateOf(true) }
                            // Keyed on the player instance: when a new player is returned, the old
                            // listener is removed and a new one is added. onRenderedFirstFrame
                            // sets isVideoReady, which hides the cover below.
                            DisposableEffect(exoPlayer) {
                                val listener = object : Player.Listener {
                                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                                        isPlayingState.value = isPlaying
                                    }

                                    override fun onRenderedFirstFrame() {
                                        isVideoReady.value = true
                                    }
                                }
                                exoPlayer?.addListener(listener)
                                onDispose { exoPlayer?.removeListener(listener) }
                            }

                            // With loop on, a paused player shows the placeholder icon centered
                            // over the video.
                            if (loop && !isPlayingState.value) {
                                Image(
                                    painter = painterResource(placeholderRes), contentDescription = null, modifier = Modifier.align(Alignment.Center)
                                )
                            }
                        }
                        // Cover shown until the video is ready
                        if (!playing || !isVideoReady.value) {
                            // A blank but non-null subtitle shows the bundled blurred background.
                            // Any other value, null included, is passed to Coil as the cover. For
                            // example, "" gives bg_blur, while null reaches CoilImageComposable as
                            // a null model.
                            if (subtitle != null && subtitle.isBlank()) {
                                Image(
                                    painter = painterResource(R.drawable.bg_blur),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .clip(RoundedCornerShape(radius)),
                                    contentScale = ContentScale.Crop
                                )
                            } else {
                                CoilImageComposable(
                                    subtitle,
                                    modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(radius)),
                                    scale = ContentScale.FillBounds
                                )
                            }
                        }
                    }
                }
            }

            2 -> {//Image
                // Coil loads url directly, cropped to fill and clipped to the rounded corners.
                AsyncImage(
                    model = url,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(radius)),
                    contentScale = ContentScale.Crop
                )
            }

            3 -> {//Gif
                // Glide manages the GIF inside an ImageView; a null url renders nothing.
                val context = LocalContext.current
                GifPlayerUsingGlide(context, url)
            }

            else -> {
            }
        }
    }

    /**
     * Draws text filled with a horizontal gradient through the given colors, in list order. The
     * brush, size and weight are merged over LocalTextStyle, so the other ambient style values
     * stay.
     */
    @Composable
    fun GradientText(
        text: AnnotatedString,
        colors: List<Int>,
        modifier: Modifier = Modifier,
        fontSize: TextUnit,
        fontWeight: FontWeight? = null,
        style: TextStyle? = null
    ) {
        // colorResource is called for each entry during composition, so the list must hold color
        // resource IDs, not ARGB values.
        val brush = Brush.horizontalGradient(colors = colors.map { colorResource(it) })
        Text(
            text = text,
            modifier = modifier,
            style = LocalTextStyle.current.merge(
                other = TextStyle(
                    brush = brush,
                    fontSize = fontSize,
                    fontWeight = fontWeight
                )
            ),
        )
    }

    /**
     * Same as the AnnotatedString overload, for a plain String.
     */
    @Composable
    fun GradientText(
        text: String,
        colors: List<Int>,
        modifier: Modifier = Modifier,
        fontSize: TextUnit,
        fontWeight: FontWeight? = null,
        style: TextStyle? = null
    ) {
        val brush = Brush.horizontalGradient(colors = colors.map { colorResource(it) })
        Text(
            text = text,
            modifier = modifier,
            style = LocalTextStyle.current.merge(
                other = TextStyle(
                    brush = brush,
                    fontSize = fontSize,
                    fontWeight = fontWeight
                )
            )
        )
    }

    /**
     * Fills the available space with a centered icon above a description; the icon defaults to
     * ic_empty_state.
     */
    @Composable
    fun EmptyCompose(
        @DrawableRes painter: Int = R.drawable.ic_empty_state,
        description: String,
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(id = painter),
                contentDescription = null,
            )
            Spacer(
                modifier = Modifier
                    .height(5.dp)
            )
            Text(
                text = description,
                fontSize = 15.sp,
                color = colorResource(id = R.color.color_20FFFFFF)
            )
        }
    }

    /**
     * Top bar placed below the status bar, with a back icon at the start, a title centered over
     * the full width and an optional content slot at the end. The back icon is clickable without a
     * ripple. A null title shows as empty text.
     */
    @Composable
    fun BackComposable(
        modifier: Modifier = Modifier,
        title: String? = "",
        height: Dp = 48.dp,
        content: (@Composable BoxScope.() -> Unit)? = null,
        onClick: () -> Unit
    ) {
        Box(modifier = modifier.statusBarsPadding(), contentAlignment = Alignment.TopStart) {
            //Back & Menu
            Box(
                modifier = Modifier
                    .height(height)
                    .fillMaxWidth()
                    .padding(vertical = 0.dp, horizontal = 27.dp), contentAlignment = Alignment.TopStart
            ) {
                //left back icon
                Image(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = "",
                    modifier = Modifier
                        .align(alignment = Alignment.CenterStart)
                        .padding(vertical = 10.dp)
                        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick),
                )

                //center title text
                Text(
                    text = title ?: "",
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(id = R.color.white),
                    fontSize = 17.sp
                )
                // content runs in this Box's scope, so it can align itself inside the end slot;
                // nothing is drawn when content is null.
                Box(modifier = Modifier.align(Alignment.CenterEnd), contentAlignment = Alignment.TopStart) {
                    content?.invoke(this)
                }
            }
        }
    }

    /**
     * A 50dp header row with a back icon that runs runnable on tap, showing no indication, and a
     * title weighted to fill the rest. The title is therefore centered in the space to the right
     * of the icon, not across the whole row.
     */
    @Composable
    fun AddHeader(runnable: Runnable, headerTitle: String) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .padding(horizontal = 16.dp)
        ) {
            //left back icon
            Image(
                painter = painterResource(id = R.drawable.ic_back_white),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 0.dp, end = 12.dp, top = 0.dp, bottom = 0.dp)
                    .clickable(interactionSource = null, indication = null, onClick = { runnable.run() })
                    .align(alignment = Alignment.CenterVertically)
            )

            //center title text
            Text(
                text = headerTitle,
                modifier = Modifier
                    .weight(1f)
                    .align(alignment = Alignment.CenterVertically),
                color = Color.White,
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
            )
        }
    }

    /**
     * Loads model through Coil with crossfade, and limit adds a BlurTransformation. The request is
     * remembered per model and limit, so it is rebuilt only when one of them changes.
     */
    @Composable
    fun CoilImageComposable(
        model: Any?, modifier: Modifier, scale: ContentScale = ContentScale.Crop, limit: Boolean = false
    ) {
        val context = LocalContext.current
        val imageRequest = remember(model, limit) {
            ImageRequest.Builder(context).data(model).apply {
                crossfade(true)
                if (limit) {
                    transformations(BlurTransformation(context, 2.0f))
                }
            }.build()
        }
        AsyncImage(
            model = imageRequest, contentDescription = null, modifier = modifier, contentScale = scale
        )
    }

    /**
     * Loops the raw uploading_white animation forever at 48dp, centered in the parent Box. Nothing
     * is drawn until the composition finishes loading, since it is null before that.
     */
    @Composable
    fun BoxScope.LottieLoadingAnimation() {
        Log.d("AppComposeWidgets", "LottieLoadingAnimation: ")
        val lottieComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.uploading_white))
        val lottieAnimatable = animateLottieCompositionAsState(
            composition = lottieComposition, iterations = LottieConstants.IterateForever, isPlaying = true
        )
        lottieComposition?.let {
            // Progress is passed as a lambda, so each frame's value is read when drawing rather
            // than recomposing this function every frame.
            LottieAnimation(
                composition = it, progress = { lottieAnimatable.progress }, modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.Center)
            )
        }
    }

    /**
     * Shows an animated GIF with Coil, and a null url renders nothing. A loader with GifDecoder is
     * built once while this composable stays in composition. The request is remembered per url,
     * with disk and network caching enabled.
     */
    @Composable
    fun GifPlayer(context: Context, url: String?) {
        if (url == null) return
        val imageLoader = remember {
            ImageLoader.Builder(context)
                .components { add(GifDecoder.Factory()) }
                .build()
        }
        val imageRequest = remember(url) {
            ImageRequest.Builder(context).data(url).apply { crossfade(true) }
                .diskCachePolicy(CachePolicy.ENABLED).networkCachePolicy(CachePolicy.ENABLED).build()
        }

        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            imageLoader = imageLoader,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }

    /**
     * Shows a GIF through Glide in an ImageView. The factory loads url once when the view is made,
     * and update loads it again each time AndroidView runs its update, so a changed url replaces
     * the image.
     */
    @Composable
    fun GifPlayerUsingGlide(context: Context, url: String?) {
        if (url == null) return
        AndroidView(
            modifier = Modifier
                .fillMaxSize(),
            factory = { viewContext ->
                ImageView(viewContext).apply {
                    Glide.with(viewContext)
                        .load(url)
                        .into(this)
                }
            },
            update = { view ->
                Glide.with(view).load(url).into(view)
            }
        )
    }

    /**
     * Toggle-style button. When state is true it shows the gradient background, black text and
     * drawable (or ic_star_black), and taps pass through a 500 ms throttle to onClick. When false
     * it shows a translucent background and stateDrawable, else drawable, else ic_star_grav, and
     * taps call onInactiveClick directly, without throttling. A drawable ID of 0 means none was
     * given. The badge row at the end appears when badgeText or badgeDrawable is set.
     */
    @Composable
    fun StateButton(
        title: String,
        @DrawableRes drawable: Int = 0,
        @DrawableRes stateDrawable: Int = 0,
        state: Boolean,
        modifier: Modifier = Modifier,
        @DrawableRes badgeDrawable: Int = 0,
        badgeText: String = "",
        onInactiveClick: (() -> Unit)? = null,
        onClick: () -> Unit
    ) {
        val backgroundModifier = if (state) {
            Modifier.roundedShapeBorder(RoundedCornerShape(10.dp))
        } else {
            Modifier.background(
                color = colorResource(id = R.color.color_15FFFFFF),
                shape = RoundedCornerShape(10.dp)
            )
        }
        // Lets the remembered throttle call the newest onClick, even though the throttle lambda
        // itself is created only once.
        val currentOnClick by rememberUpdatedState(onClick)
        // Ignores repeated taps that come in too quickly
        val throttledClick: () -> Unit = remember {
            val action = { currentOnClick() }
            // lastClickTime starts at 0, so the first tap passes, and it is updated only on
            // accepted taps. Example: taps at 10000, 10300 and 10600 ms since boot run, are
            // skipped (300 < 500), and run (600 ≥ 500).
            val lastClickTime = Ref.LongRef()
            val click: () -> Unit = {
                val now = SystemClock.elapsedRealtime()
                if (now - lastClickTime.element >= 500L) {
                    lastClickTime.element = now
                    action()
                }
            }
            click
        }
        // 206dp wide and 52dp high. The clickable follows the size and background modifiers, so
        // the tap area covers the whole box.
        Box(
            modifier = modifier
                .height(52.dp)
                .width(103.dp + 103.dp)
                .then(backgroundModifier)
                .clickable(onClick = {
                    if (state) throttledClick() else onInactiveClick?.invoke()
                }),
            contentAlignment = Alignment.Center
        ) {

            Row(
                modifier = Modifier, verticalAlignment = Alignment.CenterVertically
            ) {
                //state icon
                Image(
                    painter = if (state) {
                        painterResource(drawable.takeIf { it != 0 } ?: R.drawable.ic_star_black)
                    } else {
                        stateDrawable.takeIf { it != 0 }?.let { painterResource(it) }
                            ?: painterResource(drawable.takeIf { it != 0 } ?: R.drawable.ic_star_grav)
                    },
                    contentDescription = null,
                )

                Spacer(modifier = Modifier.width(7.dp))

                //title text
                Text(
                    text = title, fontWeight = FontWeight.ExtraBold, color = if (state) {
                        colorResource(R.color.black)
                    } else {
                        colorResource(R.color.color_30FFFFFF)
                    }, fontSize = 14.sp
                )
            }


            if (badgeText.isNotEmpty() || badgeDrawable != 0) {
                Row(
                    modifier = Modifier
                        .align(alignment = Alignment.CenterEnd)
                        .padding(start = 0.dp, end = 25.dp, top = 0.dp, bottom = 0.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    //provide drawable show image
                    if (badgeDrawable != 0) {
                        Image(
                            painter = painterResource(badgeDrawable),
                            contentDescription = null,
                        )

                        Spacer(modifier = Modifier.width(4.dp))
                    }
                    //provide text show text
                    if (badgeText.isNotEmpty()) {
                        Text(
                            text = badgeText, fontWeight = FontWeight.ExtraBold, color = colorResource(R.color.black), fontSize = 15.sp
                        )
                    }
                }
            }
        }
    }

    /**
     * Draws a border in black at 25% alpha in the given shape, then pads the content inward by
     * half the border width.
     */
    fun Modifier.black25SolidBorder(
        borderWidth: Dp = 1.dp,
        shape: RoundedCornerShape = RoundedCornerShape(6.dp),
    ): Modifier = this.composed {
        val strokeWidth = with(LocalDensity.current) { borderWidth.toPx() }
        then(
            border(borderWidth, color = Color.Black.copy(0.25f), shape = shape)
                .padding(borderWidth.div(2))
        )
    }

    /**
     * Clips to shape and fills the clipped area with a diagonal linear gradient between two fixed
     * colors; StateButton uses it as its active background.
     */
    fun Modifier.roundedShapeBorder(
        shape: RoundedCornerShape = RoundedCornerShape(6.dp)
    ): Modifier = composed {
        val brush = Brush.linearGradient(listOf(Color(0xFF4083FF), Color(0xFFFFFFFF)))
        clip(shape = shape).background(brush = brush)
    }

    /**
     * Draws a border with the given brush, or a default vertical gradient between two fixed colors
     * when brush is null, then pads the content inward.
     */
    fun Modifier.blueToWhiteBorder(
        borderWidth: Dp = 1.dp,
        brush: Brush? = null,
        shape: RoundedCornerShape = RoundedCornerShape(6.dp)
    ): Modifier = composed {
        val strokeWidth = with(LocalDensity.current) { borderWidth.toPx() }
        then(
            border(borderWidth, brush = brush ?: Brush.verticalGradient(listOf(Color(0xFF4083FF), Color(0xFFFFFFFF))), shape = shape)
                .padding(strokeWidth.div(2).dp)
        )
    }
}
