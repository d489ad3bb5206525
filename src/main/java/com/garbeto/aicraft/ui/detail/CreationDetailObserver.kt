/*
 * Rebinds the detail screen on each CreationDetailData emission. It sets the description, trimmed
 * and given a styled expand label, and the like icon. It then shows either a looping video on
 * fragment.player or a still image. Last it wires the make-same, more and expand click handlers.
 * Like state is written into fragment.playerReady, so later taps read the latest server value.
 */
package com.garbeto.aicraft.ui.detail

import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.detail.CreationDetailData
import com.garbeto.aicraft.widgets.RoundedBackgroundSpan
import databinding.FragmentCreationDetailBinding

class CreationDetailObserver(
    private val fragment: CreationDetailFragment,
    private val binding: FragmentCreationDetailBinding
) : Observer<CreationDetailData> {
    private var playerListener: PlayerListener? = null

    override fun onChanged(detail: CreationDetailData) {
        // 更新详情数据
        val description = detail.describeInfo
        val likeCount = detail.likeCount
        // A hasLike of 1 means liked. The value picks the icon below, and in
        // CreationFragmentClickListener it decides whether a tap unlikes (2) or likes (1).
        fragment.playerReady = detail.hasLike == 1

        val isVideo = detail.imgVideo == 1
        val videoUrl = detail.url
        val ratio = detail.videoRatio

        // 更新UI元素
        binding.apply {
            // 更新描述文本
            if (!description.isNullOrEmpty() && description.length >= 43) {
                // Descriptions of 43 or more chars keep their first 43 (indices 0..42) and gain
                // "...展开". A 50-char text becomes 48 chars, with the label spanning 46..48.
                val buildString = SpannableString(
                    description.slice(0..42) + "...展开"
                )
                val actionText = "展开"
                // lastIndexOf finds the appended label even if the kept text itself contains the
                // same two characters.
                val start = buildString.lastIndexOf(actionText)
                buildString.setSpan(
                    RoundedBackgroundSpan(
                        backgroundColor = ColorUtils.getColor(R.color.color_expand),
                        cornerRadius = ConvertUtils.dp2px(4f).toFloat(),
                        horizontalPadding = ConvertUtils.dp2px(5f).toFloat()
                    ),
                    start,
                    start + actionText.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                descriptionPart.text = buildString
            } else {
                descriptionPart.text = description
            }


            // 更新按钮状态
            likeIcon.setImageResource(
                if (fragment.playerReady) R.drawable.ic_like_yes else R.drawable.ic_like_no
            )

            // 更新视频容器
            if (isVideo) {
                Glide.with(fragment).load(fragment.arguments?.getString("coverImg"))
                    .into(fragment.binding.fullImage)

                // With no video URL only a toast is shown, and the playback, play/pause and
                // make-same handlers are not set up.
                if (videoUrl.isNullOrEmpty()) {
                    ToastUtils.showShort(R.string.empty_video_url)
                } else {
                    val playerView = fragment.binding.exoPlayerView
                    //设置大小
                    playerView.apply {
                        try {
                            // dimensionRatio takes a W:H string, so only values with a colon are
                            // applied. The cast needs a ConstraintLayout parent. Any failure is
                            // logged and the view keeps its default size.
                            if (ratio != null && !ratio.isBlank() && ratio.contains(":")) {
                                Log.i(fragment.TAG, "fetched ratio from server is :$ratio")
                                val params =
                                    layoutParams as ConstraintLayout.LayoutParams
                                params.dimensionRatio = ratio  // 设置宽高比
                                layoutParams = params
                            }
                        } catch (e: Exception) {
                            LogUtils.e(e)
                        }

                        // 2. 设置播放器
                        player = fragment.player
                        // The built-in controls are hidden, and play and pause go through the
                        // PlayPauseAction wired below.
                        useController = false
                        visibility = View.VISIBLE

                        // 3. 创建并准备视频源
                        val mediaItem = MediaItem.fromUri(videoUrl)
                        fragment.player.setMediaItem(mediaItem)
                        fragment.player.playWhenReady = true
                        fragment.player.repeatMode = Player.REPEAT_MODE_ONE
                        fragment.player.prepare()
                        // Detaches the listener from a previous emission before attaching a new
                        // PlayerListener, so the shared player holds only one listener from this
                        // observer at a time.
                        this@CreationDetailObserver.playerListener?.let { fragment.player.removeListener(it) }
                        this@CreationDetailObserver.playerListener =
                            PlayerListener(fragment, this).also { fragment.player.addListener(it) }
                    }

                    // One PlayPauseAction backs both the play/pause button and taps on the player
                    // view, told apart by the second argument 0 or 1.
                    val onClickListener = PlayPauseAction(fragment)
                    fragment.binding.playPause.setOnClickListener(PlayPauseClickListener(onClickListener, 0))
                    playerView.setOnClickListener(PlayPauseClickListener(onClickListener, 1))

                    // 视频相关按钮点击事件
                    fragment.binding.btnMakeSame.setOnClickListener(
                        CreationActionClickListener(0, description, fragment, detail)
                    )
                }
            } else {
                fragment.binding.exoPlayerView.visibility = View.GONE
                fragment.binding.fullImage.visibility = View.VISIBLE
                // For images the url field is loaded as the picture itself, with a cross-fade.
                Glide.with(fragment).load(videoUrl).transition(DrawableTransitionOptions.withCrossFade())
                    .into(fragment.binding.fullImage)

                // 图片相关按钮点击事件
                fragment.binding.btnMakeSame.setOnClickListener(CreationActionClickListener(0,description,fragment, detail))
            }

            // 更多按钮点击事件
            fragment.binding.more.setOnClickListener(MoreClickListener(fragment, detail,videoUrl,isVideo))

            // 描述展开点击事件
            fragment.binding.descriptionPart.setOnClickListener {
                // Tapping the short text shows the full description in descriptionContainer, and
                // type 0 of CreationFragmentClickListener hides it again.
                descriptionFull.text = description
                descriptionContainer.visibility = View.VISIBLE
            }
        }

    }
}
