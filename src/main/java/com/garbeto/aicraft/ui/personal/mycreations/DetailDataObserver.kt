/*
 * Turns each emitted creation detail into the state of the detail screen. It stores the result on
 * the fragment and fills the description, shortened when long. It then branches on imgVideo: a
 * video shows the cover image and gets a player from the fragment's view model with a
 * VideoPlayerListener, while an image loads url through Glide with CoverImageLoadListener. Last,
 * it shows the free-use card for non-VIP users and binds the more and description taps again.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.detail.CreationDetailData
import com.garbeto.aicraft.util.setThrottledClickListener
import com.garbeto.aicraft.widgets.RoundedBackgroundSpan
import databinding.FragmentMyCreationDetailBinding
import kotlinx.coroutines.launch

class DetailDataObserver(
    private val fragment: MyCreationDetailFragment,
    private val binding: FragmentMyCreationDetailBinding, // 显式持有 binding
) : Observer<Any?> {

    @SuppressLint("SetTextI18n")
    override fun onChanged(value: Any?) {
        // A null value passes the cast and leaves every derived value null or false; a non-null
        // value of any other type throws ClassCastException.
        val result = value as CreationDetailData?

        // —— 1. count 信息 并赋值
        fragment.creationDetail = result
        val describeInfo = result?.describeInfo
        val likeCount = result?.likeCount
        result?.hasLike?.toInt()
        val imgVideo = result?.imgVideo == 1
        val url = result?.url

        // —— 2. 更新描述，含展开按钮
        if (!describeInfo.isNullOrEmpty() && describeInfo.length >= 43) {
            // Keeps indices 0 to 42, the first 43 characters. A 50-character description becomes
            // 43 characters plus "...展开", 48 in all, and the span covers indices 46 to 48. That
            // holds when the kept part has no 展开 of its own, since indexOf takes the first match.
            val visibleText = describeInfo.slice(0..42) + "...展开"
            val spannable = SpannableString(visibleText)

            // —— 3.1 在“展开”文字上添加圆角背景
            val expandStart =
                visibleText.indexOf("展开")
            val expandEnd = expandStart + 2
            spannable.setSpan(
                RoundedBackgroundSpan(
                    fragment.resources.getColor(R.color.color_expand),
                    ConvertUtils.dp2px(4f).toFloat(),
                    ConvertUtils.dp2px(5f).toFloat()
                ),
                expandStart,
                expandEnd,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.descriptionPart.text = spannable
        } else {
            binding.descriptionPart.text = describeInfo
        }

        // —— 4.1 视频先行展示封面图 coverImg
        if (imgVideo) {
            // 1. 显示封面图
            val glide = Glide.with(fragment)
            // The cover loads without a listener, so no watermark is added on this path;
            // VideoPlayerListener hides fullImage once the first video frame renders.
            glide.load(fragment.coverImg).into(binding.fullImage)

            if (url != null && url.isNotEmpty()) {
                // 2. 设置视频播放器
                fragment.binding.exoPlayerView.apply {
                    this.useController = false // 禁用默认控制器
                    fragment.lifecycleScope.launch {
                        fragment.initVideoPlayer(this@apply, url)
                    }
                }

                // 设置视频资源
                val player = fragment.viewModel.setupVideoPlayer(url)
                fragment.binding.exoPlayerView.player = player
                player.addListener(
                    VideoPlayerListener(
                        fragment,
                        player,
                        fragment.binding.exoPlayerView
                    )
                )
            } else {
                ToastUtils.showShort(R.string.empty_video_url)
            }

            // When creationDetail is null every comparison is true, so the button is still shown;
            // only consume types 8, 9 and 15 skip this block.
            if (fragment.creationDetail?.consumeType!=8
                && fragment.creationDetail?.consumeType!=9
                && fragment.creationDetail?.consumeType!=15){
                binding.btnVideoSong.visibility = View.VISIBLE
                binding.btnVideoSong.setThrottledClickListener { MyCreationDetailActions(fragment, 7)(it) }
            }

        } else {
            // 4.2 图片加载
            binding.playLoading.visibility = View.GONE
            binding.fullImage.visibility = View.VISIBLE
            Glide.with(fragment)
                .load(url) // 加载图片
                .transition(DrawableTransitionOptions.withCrossFade()) // 交叉淡入，平滑动画
                .listener(CoverImageLoadListener(fragment,binding)) // 监听加载结果
                .into(binding.fullImage)
        }

        // —— 5. 免费次数提示
        if (!NgaiApp.instance.isVip && result != null) {
            val freeUseMsgTxt = result.freeUseMsg
            if (!freeUseMsgTxt.isNullOrEmpty()) {
                fragment.binding.chargeVipCard.visibility = View.VISIBLE
                fragment.binding.freeUseMsg.text = result.freeUseMsg
                fragment.binding.chargeVip.setThrottledClickListener { MyCreationsCallbacks(3)(it) }
            }
        }

        // —— 6. bindClickEvent
        fragment.binding.more.setThrottledClickListener(
            MoreTapListener(result, url, imgVideo, fragment)
        ) //点击更多
        fragment.binding.descriptionPart.setThrottledClickListener(
            DetailTextTapListener(fragment, describeInfo) //点击描述，展开/关闭详情
        )
    }
}
