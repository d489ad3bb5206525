/*
 * Dispatches the detail screen's actions through one function object. kind, fixed at construction,
 * chooses the behaviour, and the argument is cast to the type that action expects. Kinds 5 and 6
 * take a String and every other kind takes a View; a mismatched argument throws
 * ClassCastException. The music path that kind 5 stores in fragment.videoUrl is what the save
 * action in kind 2 later passes on as the music source. Every call returns Unit.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.navigation.fragment.findNavController
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.vip.VipChargeDialog
import com.garbeto.aicraft.util.AppUtil
import com.garbeto.aicraft.util.MediaUtils
import com.garbeto.aicraft.util.NavAnimOptions
import com.garbeto.aicraft.util.StreamMergeTask

class MyCreationDetailActions(
    private val fragment: MyCreationDetailFragment,
    private val kind: Int
) : (Any?) -> Any {
    override fun invoke(listener: Any?): Any {
        when (kind) {
            0 -> {
                listener as View
                fragment.activity?.finish()
            }

            1 -> {
                listener as View
                fragment.binding.descriptionContainer.visibility = View.GONE
            }

            2 -> {
                listener as View
                val viewModel = fragment.viewModel

                // Saving is allowed if either the view model or the app instance reports VIP;
                // otherwise the charge dialog opens instead.
                if (viewModel.isUserVip || NgaiApp.instance.isVip) {
                    with(AppUtil) { fragment.context.reportMyDetailedWorkClick("我的作品详情页_保存") }
                    // With showWatermarkDialog set, the user picks a watermark option in
                    // ChooseWatermarkDialog; otherwise the merge starts at once using the app's
                    // default watermark setting.
                    val showDialog = NgaiApp.instance.showWatermarkDialog
                    if (showDialog) {
                        ChooseWatermarkDialog(
                            fragment.creationDetail, fragment.videoUrl
                        ).show(fragment.childFragmentManager, "save_creation_dialog")
                    } else {
                        val mergeDialog = MergeDialogFragment()
                        mergeDialog.show(fragment.childFragmentManager, "video_compose")

                        val mediaUtils = MediaUtils()
                        // An imgVideo value of 1 marks the input as an image video; a missing
                        // creationDetail gives false here and a null input url.
                        val isImgVideo = fragment.creationDetail?.imgVideo == 1
                        val inputUrl = fragment.creationDetail?.url
                        val musicUrl = fragment.videoUrl

                        val callback = SaveAndMergeCallback(fragment, mergeDialog, 1)
                        val showWatermark = NgaiApp.instance.defaultShowWatermark

                        val streamTask = StreamMergeTask(
                            mediaUtils, isImgVideo, inputUrl, musicUrl,
                            fragment.context?.contentResolver, callback, showWatermark
                        )
                        // The merge runs on a plain background thread while the merge dialog is
                        // already showing. The task holds a SaveAndMergeCallback built from the
                        // fragment and that dialog.
                        Thread(streamTask).start()
                    }
                } else {
                    VipChargeDialog().show(fragment.childFragmentManager, "vip_charge")
                }
            }

            3 -> {
                listener as View
                val viewModel = fragment.viewModel
                viewModel.togglePlayPause()
            }

            // Kinds 3 and 4 do the same thing: they toggle playback in the view model.
            4 -> {
                listener as View
                val viewModel = fragment.viewModel
                viewModel.togglePlayPause()
            }

            5 -> {
                val bgmPath = listener as String?
                Log.d("MyCreationDetailFragment", "music url: ${bgmPath}")
                val viewModel = fragment.viewModel
                // A null path throws here, before videoUrl is changed, so the stored music source
                // is updated only after musicStart has been called.
                viewModel.musicStart(bgmPath!!)
                fragment.videoUrl = bgmPath
            }

            6 -> {
                val text = listener as String?
                val musicNameTextView = fragment.binding.musicName
                musicNameTextView.text = text
                // 设置 ellipsize 属性
                musicNameTextView.ellipsize = TextUtils.TruncateAt.MARQUEE
                // Marquee scrolling runs only on a single-line TextView that is selected, so both
                // settings are needed for long names to scroll.
                musicNameTextView.isSingleLine = true
                musicNameTextView.isSelected = true
            }

            else -> {
                // Any kind outside 0 to 6 opens the music picker screen with the shared navigation
                // animations.
                val it = listener as View

                with(AppUtil) { it.context.reportMyDetailedWorkClick("我的作品详情页_添加音乐") }
                fragment.findNavController().navigate(
                    R.id.bgmFragment,
                    null,
                    NavAnimOptions.buildNavOptions()
                )
            }
        }
        return Unit
    }
}
