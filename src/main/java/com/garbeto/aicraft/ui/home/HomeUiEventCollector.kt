/*
 * Dispatches each value collected from a flow to one screen, chosen by the kind number given with
 * a target object at construction. Kind 0 turns a pair of loading flags into a HomeViewModel
 * update, and kinds 1 to 3 turn AI drawing, lip-sync and video-generation events into dialogs,
 * toasts and VIP-page launches on the matching fragment. Any other kind writes an image load state
 * into a Compose MutableState. No state is held between emissions, and every effect goes through
 * target. Each branch casts both value and target, so a target or value of the wrong type fails
 * with ClassCastException when that branch first runs.
 */
package com.garbeto.aicraft.ui.home

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.make.PointChargeDialog
import com.garbeto.aicraft.ui.make.aidraw.AiDrawFragment
import com.garbeto.aicraft.ui.make.aidraw.GenerateSucceeded as AiDrawGenerateStarted
import com.garbeto.aicraft.ui.make.aidraw.GenerateFailedCode1111 as AiDrawOpenVipPage
import com.garbeto.aicraft.ui.make.aidraw.GenerateFailedCode1100 as AiDrawPointChargeWithCredits
import com.garbeto.aicraft.ui.make.aidraw.GenerateFailedCode1101 as AiDrawPointChargeWithoutCredits
import com.garbeto.aicraft.ui.make.aidraw.AiDrawUiEvent
import com.garbeto.aicraft.ui.make.aidraw.RequestFinished as AiDrawUploadFinished
import com.garbeto.aicraft.ui.make.aidraw.RequestStarted as AiDrawUploadStarted
import com.garbeto.aicraft.ui.make.aidraw.GenerateFailedCode1102 as AiDrawVipCharge
import com.garbeto.aicraft.ui.make.aidraw.ShowGenerateRequestError
import com.garbeto.aicraft.ui.make.aidraw.ShowUploadError
import com.garbeto.aicraft.ui.make.lipsync.AiLipSyncFragment
import com.garbeto.aicraft.ui.make.lipsync.AudioFormatUnsupported
import com.garbeto.aicraft.ui.make.lipsync.AudioTooLarge
import com.garbeto.aicraft.ui.make.lipsync.AudioTooLong
import com.garbeto.aicraft.ui.make.lipsync.AudioTooShort
import com.garbeto.aicraft.ui.make.lipsync.AudioValidatePass
import com.garbeto.aicraft.ui.make.lipsync.GenerateRequestFailed
import com.garbeto.aicraft.ui.make.lipsync.LipSyncBackEvent
import com.garbeto.aicraft.ui.make.lipsync.LipSyncGenerateStarted
import com.garbeto.aicraft.ui.make.lipsync.LipSyncOpenVipPage
import com.garbeto.aicraft.ui.make.lipsync.LipSyncPointChargeWithCredits
import com.garbeto.aicraft.ui.make.lipsync.LipSyncPointChargeWithoutCredits
import com.garbeto.aicraft.ui.make.lipsync.LipSyncState
import com.garbeto.aicraft.ui.make.lipsync.LipSyncVipCharge
import com.garbeto.aicraft.ui.make.lipsync.UiStateReducer
import com.garbeto.aicraft.ui.make.lipsync.UploadAudioFailed
import com.garbeto.aicraft.ui.make.lipsync.UploadVideoFailed
import com.garbeto.aicraft.ui.make.lipsync.VideoFormatUnsupported
import com.garbeto.aicraft.ui.make.lipsync.VideoTooLarge
import com.garbeto.aicraft.ui.make.lipsync.VideoTooLong
import com.garbeto.aicraft.ui.make.lipsync.VideoTooShort
import com.garbeto.aicraft.ui.make.lipsync.VideoValidatePass
import com.garbeto.aicraft.ui.make.video.VideoGenerateAction
import com.garbeto.aicraft.ui.make.video.VideoGenerateFragment
import com.garbeto.aicraft.ui.make.video.VideoGenerateStarted
import com.garbeto.aicraft.ui.make.video.VideoOpenVipPage
import com.garbeto.aicraft.ui.make.video.VideoPointChargeWithCredits
import com.garbeto.aicraft.ui.make.video.VideoPointChargeWithoutCredits
import com.garbeto.aicraft.ui.make.video.ShowGenerateRequestError as VideoShowGenerateRequestError
import com.garbeto.aicraft.ui.make.video.ShowUploadError as VideoShowUploadError
import com.garbeto.aicraft.ui.make.video.VideoUploadFinished
import com.garbeto.aicraft.ui.make.video.VideoUploadStarted
import com.garbeto.aicraft.ui.make.video.VideoVipCharge
import com.garbeto.aicraft.ui.vip.VipChargeDialog
import com.garbeto.aicraft.util.AppUtil
import app.di.AppHolder
import com.garbeto.aicraft.util.WindowUtils
import kotlinx.coroutines.flow.FlowCollector

// 共用的 Flow 收集器：kind 决定处理哪个页面的事件
class HomeUiEventCollector(@JvmField val target: Any, @JvmField val kind: Int) : FlowCollector<Any> {
    /**
     * The suppression covers the casts to Pair<Boolean, Boolean> and MutableState<ImageLoadState>,
     * whose type arguments are erased and cannot be checked when the cast itself runs.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any) {
        // Only kinds 0 to 3 have their own branch, and any other number, negative ones included,
        // falls through to the image-load-state branch at the end.
        when (kind) {
            0 -> {
                // The first flag becomes isLoading and the second anyUnableToLoadData, so (true,
                // false) reaches the view model as a loading update with no load failure, wrapped
                // in HomeUiStateLoadingUpdater.
                val (isLoading, anyUnableToLoadData) = value as Pair<Boolean, Boolean>
                (target as HomeViewModel).updateUiState(HomeUiStateLoadingUpdater(isLoading, anyUnableToLoadData))
            }
            1 -> {
                // Upload events open and close one uploading dialog, a started generation swaps it
                // for the generating dialog, and request failures are shown as short toasts
                // carrying the event's own message.
                val event = value as AiDrawUiEvent
                // The target must be the AiDrawFragment whose dialogs and child fragment manager
                // these events act on.
                val fragment = target as AiDrawFragment
                when (event) {
                    is AiDrawPointChargeWithCredits -> {
                        // hasCredits is set on the new instance before show, and the dialog is
                        // added to the fragment's child fragment manager under the tag
                        // point_charge, which ties it to that fragment's lifecycle.
                        PointChargeDialog().apply { hasCredits = true }
                            .show(fragment.childFragmentManager, "point_charge")
                    }
                    is AiDrawPointChargeWithoutCredits -> {
                        // Same dialog and tag as the branch above, and only the hasCredits flag
                        // differs.
                        PointChargeDialog().apply { hasCredits = false }
                            .show(fragment.childFragmentManager, "point_charge")
                    }
                    is AiDrawVipCharge -> {
                        // The VIP charge dialog uses its own tag, vip_charge, so it is kept apart
                        // from the point charge dialog in the same manager.
                        VipChargeDialog().show(fragment.childFragmentManager, "vip_charge")
                    }
                    is AiDrawOpenVipPage -> {
                        // The uploading dialog is closed even when the fragment has no context,
                        // while prepareVipPage and then the VIP page launch run only while the
                        // fragment is attached.
                        fragment.dismissUploadingDialog()
                        fragment.context?.let { ctx ->
                            fragment.prepareVipPage()
                            // Each screen passes its own fixed label as the last argument, and the
                            // other arguments are the same false and null in all three VIP-page
                            // branches.
                            AppUtil.openVipPage(
                                ctx,
                                false,
                                null,
                                "AI绘画-立即生成"
                            )
                        }
                    }
                    is AiDrawUploadStarted -> {
                        // Paired with the dismiss in the upload-finished branch, and the dialog is
                        // also closed by the VIP-page and generate-started branches.
                        fragment.showUploadingDialog()
                    }
                    is AiDrawUploadFinished -> {
                        fragment.dismissUploadingDialog()
                    }
                    is ShowUploadError -> {
                        // Error branches only show the message and do not touch the uploading
                        // dialog.
                        ToastUtils.showShort(event.message)
                    }
                    is AiDrawGenerateStarted -> {
                        // The uploading dialog is closed before the generating dialog opens, so
                        // this branch does not leave both on screen.
                        fragment.dismissUploadingDialog()
                        fragment.showGeneratingDialog()
                    }
                    is ShowGenerateRequestError -> {
                        ToastUtils.showShort(event.message)
                    }
                }
            }
            2 -> {
                // Validation results, upload and request failures, charge prompts and generation
                // start all arrive as LipSyncState values on this one flow.
                val state = value as LipSyncState
                val fragment = target as AiLipSyncFragment
                when (state) {
                is VideoTooLong -> {
                    // The fragment's context is used only to inflate the custom toast layout,
                    // while the Toast itself is created with the application from AppHolder and
                    // shown by WindowUtils at the screen centre with no offset. When the fragment
                    // is detached, its context is null and no toast is shown.
                    fragment.context?.let { ctx ->
                        val view = LayoutInflater.from(ctx).inflate(R.layout.custom_toast, null)
                        view.findViewById<TextView>(R.id.toast_text).let { tv ->
                            tv.text = "视频过长，请重新选择"
                            // Centre alignment applies to the text inside the view, while the
                            // gravity passed to WindowUtils places the whole toast view.
                            tv.textAlignment = View.TEXT_ALIGNMENT_CENTER
                        }
                        Toast(AppHolder.getApp()).let { toast ->
                            toast.duration = Toast.LENGTH_LONG
                            WindowUtils.showToast(toast, view, Gravity.CENTER, 0, 0)
                        }
                    }
                    // A rejected video or audio is cleared from the state. The update runs even
                    // when the fragment is detached and no toast was shown.
                    fragment.viewModel.updateUiState { copy(localVideo = null) }
                }
                is VideoTooShort -> {
                    // Same centred custom toast as the branch above with its own message, and
                    // every rejection branch below repeats this pattern.
                    fragment.context?.let { ctx ->
                        val view = LayoutInflater.from(ctx).inflate(R.layout.custom_toast, null)
                        view.findViewById<TextView>(R.id.toast_text).let { tv ->
                            tv.text = "视频过短，请重新选择"
                            tv.textAlignment = View.TEXT_ALIGNMENT_CENTER
                        }
                        Toast(AppHolder.getApp()).let { toast ->
                            toast.duration = Toast.LENGTH_LONG
                            WindowUtils.showToast(toast, view, Gravity.CENTER, 0, 0)
                        }
                    }
                    fragment.viewModel.updateUiState { copy(localVideo = null) }
                }
                is VideoFormatUnsupported -> {
                    fragment.context?.let { ctx ->
                        val view = LayoutInflater.from(ctx).inflate(R.layout.custom_toast, null)
                        view.findViewById<TextView>(R.id.toast_text).let { tv ->
                            tv.text = "视频格式不支持"
                            tv.textAlignment = View.TEXT_ALIGNMENT_CENTER
                        }
                        Toast(AppHolder.getApp()).let { toast ->
                            toast.duration = Toast.LENGTH_LONG
                            WindowUtils.showToast(toast, view, Gravity.CENTER, 0, 0)
                        }
                    }
                    fragment.viewModel.updateUiState { copy(localVideo = null) }
                }
                is VideoTooLarge -> {
                    // Only the text states the limit, since no size check happens in this
                    // collector and the state arrives already decided.
                    fragment.context?.let { ctx ->
                        val view = LayoutInflater.from(ctx).inflate(R.layout.custom_toast, null)
                        view.findViewById<TextView>(R.id.toast_text).let { tv ->
                            tv.text = "视频大小不能超过300MB"
                            tv.textAlignment = View.TEXT_ALIGNMENT_CENTER
                        }
                        Toast(AppHolder.getApp()).let { toast ->
                            toast.duration = Toast.LENGTH_LONG
                            WindowUtils.showToast(toast, view, Gravity.CENTER, 0, 0)
                        }
                    }
                    fragment.viewModel.updateUiState { copy(localVideo = null) }
                }
                is AudioTooShort -> {
                    fragment.context?.let { ctx ->
                        val view = LayoutInflater.from(ctx).inflate(R.layout.custom_toast, null)
                        view.findViewById<TextView>(R.id.toast_text).let { tv ->
                            tv.text = "音频过短，请重新选择"
                            tv.textAlignment = View.TEXT_ALIGNMENT_CENTER
                        }
                        Toast(AppHolder.getApp()).let { toast ->
                            toast.duration = Toast.LENGTH_LONG
                            WindowUtils.showToast(toast, view, Gravity.CENTER, 0, 0)
                        }
                    }
                    // An audio rejection clears localAudio and also resets selectedAudioIndex to
                    // -1, while video rejections only clear localVideo.
                    fragment.viewModel.updateUiState { copy(localAudio = null, selectedAudioIndex = -1) }
                }
                is AudioTooLong -> {
                    fragment.context?.let { ctx ->
                        val view = LayoutInflater.from(ctx).inflate(R.layout.custom_toast, null)
                        view.findViewById<TextView>(R.id.toast_text).let { tv ->
                            tv.text = "音频过长,请重新选择"
                            tv.textAlignment = View.TEXT_ALIGNMENT_CENTER
                        }
                        Toast(AppHolder.getApp()).let { toast ->
                            toast.duration = Toast.LENGTH_LONG
                            WindowUtils.showToast(toast, view, Gravity.CENTER, 0, 0)
                        }
                    }
                    fragment.viewModel.updateUiState { copy(localAudio = null, selectedAudioIndex = -1) }
                }
                is AudioFormatUnsupported -> {
                    fragment.context?.let { ctx ->
                        val view = LayoutInflater.from(ctx).inflate(R.layout.custom_toast, null)
                        view.findViewById<TextView>(R.id.toast_text).let { tv ->
                            tv.text = "音频格式不支持"
                            tv.textAlignment = View.TEXT_ALIGNMENT_CENTER
                        }
                        Toast(AppHolder.getApp()).let { toast ->
                            toast.duration = Toast.LENGTH_LONG
                            WindowUtils.showToast(toast, view, Gravity.CENTER, 0, 0)
                        }
                    }
                    fragment.viewModel.updateUiState { copy(localAudio = null, selectedAudioIndex = -1) }
                }
                is AudioTooLarge -> {
                    fragment.context?.let { ctx ->
                        val view = LayoutInflater.from(ctx).inflate(R.layout.custom_toast, null)
                        view.findViewById<TextView>(R.id.toast_text).let { tv ->
                            tv.text = "音频大小不能超过30MB"
                            tv.textAlignment = View.TEXT_ALIGNMENT_CENTER
                        }
                        Toast(AppHolder.getApp()).let { toast ->
                            toast.duration = Toast.LENGTH_LONG
                            WindowUtils.showToast(toast, view, Gravity.CENTER, 0, 0)
                        }
                    }
                    fragment.viewModel.updateUiState { copy(localAudio = null, selectedAudioIndex = -1) }
                }
                is VideoValidatePass -> {
                    // An accepted file is applied through UiStateReducer with the passing state
                    // itself, using 0 for the video pass and 1 for the audio pass.
                    fragment.viewModel.updateUiState(UiStateReducer(state, 0))
                }
                is AudioValidatePass -> {
                    fragment.viewModel.updateUiState(UiStateReducer(state, 1))
                    // Runs after the reducer update and needs the fragment to be attached, since
                    // requireContext throws IllegalStateException otherwise.
                    fragment.viewModel.playMusicItem(fragment.requireContext())
                }
                is LipSyncBackEvent -> {
                    // This branch has no upload-finished event, so the dialog opened here is
                    // closed by the failure, charge, VIP-page and generate-started branches below.
                    fragment.showUploadingDialog()
                }
                is UploadAudioFailed -> {
                    // Each failure closes the uploading dialog and then shows the state's message
                    // as a short toast.
                    fragment.dismissUploadingDialog()
                    ToastUtils.showShort(state.message)
                }
                is UploadVideoFailed -> {
                    fragment.dismissUploadingDialog()
                    ToastUtils.showShort(state.message)
                }
                is GenerateRequestFailed -> {
                    fragment.dismissUploadingDialog()
                    ToastUtils.showShort(state.message)
                }
                is LipSyncPointChargeWithCredits -> {
                    // Unlike the drawing and video branches, the lip-sync charge prompts close the
                    // uploading dialog before opening the charge dialog.
                    fragment.dismissUploadingDialog()
                    PointChargeDialog().apply { hasCredits = true }
                        .show(fragment.childFragmentManager, "point_charge")
                }
                is LipSyncPointChargeWithoutCredits -> {
                    fragment.dismissUploadingDialog()
                    PointChargeDialog().apply { hasCredits = false }
                        .show(fragment.childFragmentManager, "point_charge")
                }
                is LipSyncVipCharge -> {
                    fragment.dismissUploadingDialog()
                    VipChargeDialog().show(fragment.childFragmentManager, "vip_charge")
                }
                is LipSyncOpenVipPage -> {
                    fragment.dismissUploadingDialog()
                    fragment.context?.let { ctx ->
                        fragment.prepareVipPage()
                        AppUtil.openVipPage(
                            ctx,
                            false,
                            null,
                            "AI对口型-立即生成"
                        )
                    }
                }
                is LipSyncGenerateStarted -> {
                    fragment.dismissUploadingDialog()
                    fragment.showGeneratingDialog()
                }
            } }
            3 -> {
                // Mirrors the kind 1 branch with the video-generation action types, keeping the
                // same dialog tags and the same upload and generating dialog handling, with its
                // own VIP-page label.
                val sideEffect = value as VideoGenerateAction
                val fragment = target as VideoGenerateFragment
                when (sideEffect) {
                is VideoPointChargeWithCredits -> {
                    PointChargeDialog().apply { hasCredits = true }
                        .show(fragment.childFragmentManager, "point_charge")
                }
                is VideoPointChargeWithoutCredits -> {
                    PointChargeDialog().apply { hasCredits = false }
                        .show(fragment.childFragmentManager, "point_charge")
                }
                is VideoVipCharge -> {
                    VipChargeDialog().show(fragment.childFragmentManager, "vip_charge")
                }
                is VideoOpenVipPage -> {
                    fragment.dismissUploadingDialog()
                    fragment.context?.let { ctx ->
                        fragment.prepareVipPage()
                        AppUtil.openVipPage(
                            ctx,
                            false,
                            null,
                            "图文生视频-立即生成"
                        )
                    }
                }
                is VideoUploadStarted -> {
                    fragment.showUploadingDialog()
                }
                is VideoUploadFinished -> {
                    // As in kind 1, a separate upload-finished event closes the uploading dialog
                    // without a generation starting.
                    fragment.dismissUploadingDialog()
                }
                is VideoShowUploadError -> {
                    ToastUtils.showShort(sideEffect.message)
                }
                is VideoGenerateStarted -> {
                    fragment.dismissUploadingDialog()
                    fragment.showGeneratingDialog()
                }
                is VideoShowGenerateRequestError -> {
                    ToastUtils.showShort(sideEffect.message)
                }
            } }
            else -> {
                // Reached for every kind other than 0 to 3, and writing the load state into the
                // Compose MutableState lets any composable that reads it recompose with the new
                // value.
                val loadState = value as com.skydoves.landscapist.ImageLoadState
                (target as MutableState<com.skydoves.landscapist.ImageLoadState>).value = loadState
            }
        }
    }
}
