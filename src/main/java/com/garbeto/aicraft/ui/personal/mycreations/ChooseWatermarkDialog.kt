/*
 * Bottom-sheet dialog that lets the user save a creation with or without a watermark, and marks
 * the watermark-free option with a VIP tag unless the user has VIP. The VIP state comes from a
 * current-user query that runs when the view is created. It runs again whenever the local
 * broadcast registered in onCreate arrives, and that receiver is unregistered in onDestroy.
 * mergeMusicWithVideo shows a progress dialog and runs a StreamMergeTask on a plain thread. The
 * task's callbacks come back through lifecycleScope on the main thread to show the result and
 * dismiss the progress dialog.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.R
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.databinding.FragmentDialogSaveBinding
import com.garbeto.aicraft.model.detail.CreationDetailData
import com.garbeto.aicraft.util.MediaUtils
import com.garbeto.aicraft.util.MergeCallback
import com.garbeto.aicraft.util.StreamMergeTask

import dagger.hilt.android.AndroidEntryPoint

import com.garbeto.aicraft.util.WindowUtils

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class ChooseWatermarkDialog(
    @JvmField val creationDetail: CreationDetailData? = null,
    private val musicUrl: String? = null
) : Hilt_ChooseWatermarkDialog() {

    private lateinit var binding: FragmentDialogSaveBinding

    @Inject
    lateinit var mainApiService: MainApiService

    /**
     * This stays false until a user query succeeds. A failed or pending query therefore sends the
     * watermark-free button to the VIP page.
     */
    @JvmField var hasVip: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle only takes effect before the dialog is created, so it must run here in onCreate
        // rather than in a later callback.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)

        // With no context the receiver is never registered, and the guarded unregister in
        // onDestroy then does nothing either.
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                chargeSucceedReceiver,
                IntentFilter("action_query_update_order")
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and is read by fetchUserAndUpdateVipTag, so any UI update must come
        // after this assignment.
        binding = FragmentDialogSaveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(chargeSucceedReceiver)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // lifecycleScope cancels this query if the dialog is destroyed before the response
        // arrives.
        lifecycleScope.launch {
            fetchUserAndUpdateVipTag()
        }
        binding.apply {
            // The listener passes the creation's own image/video flag; without VIP the
            // watermark-free button opens the VIP page.
            btnWithWatermark.setOnClickListener(WatermarkDialogClickListener(this@ChooseWatermarkDialog, 0))
            // The integer tells the shared listener class which button was tapped: 0 is with
            // watermark, 1 is without and 2 is close.
            btnWithoutWatermark.setOnClickListener(WatermarkDialogClickListener(this@ChooseWatermarkDialog, 1))
            ivClose.setOnClickListener(WatermarkDialogClickListener(this@ChooseWatermarkDialog, 2))
        }
    }

    private suspend fun fetchUserAndUpdateVipTag() {
        try {
            val resp = mainApiService.getCurrentUser()
            if (resp.isSuccessful) {
                // Only an exact value of 1 counts as VIP. A value of 0 or 2, or a null data
                // object, sets hasVip to false.
                hasVip = resp.data?.hasVip == 1
                // The tag visibility is a view change, so it runs on the main dispatcher.
                withContext(Dispatchers.Main) {
                    binding.tagVipNoWatermark.visibility = if (hasVip) View.GONE else View.VISIBLE
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a network failure, is only logged, and hasVip keeps whatever
            // value it had before.
            LogUtils.e(e)
        }
    }

    /**
     * Shows a progress dialog, then runs the merge on a new thread with the chosen music. Both
     * callbacks dismiss the progress dialog.
     */
    fun mergeMusicWithVideo(
        isVideo: Boolean,
        creationDetail: CreationDetailData,
        watermark: Boolean
    ) {
        // The progress dialog is shown through childFragmentManager, so it is tied to this
        // dialog's own fragment lifecycle.
        val mergeDialogFragment = MergeDialogFragment()
        mergeDialogFragment.show(childFragmentManager, "video_compose")

        val mediaHelper = MediaUtils()

        // musicUrl may be null, and the content resolver is null when the fragment has no context.
        // Both are passed to the task as they are.
        val mergeTask = StreamMergeTask(
            mediaHelper,
            isVideo,
            creationDetail.url,
            musicUrl,
            context?.contentResolver,
            object : MergeCallback {
                override fun onSuccess() {
                    // The callbacks fire on the worker thread, so the UI work is posted to the
                    // main dispatcher. If the lifecycle is already destroyed, the launched block
                    // does not run.
                    lifecycleScope.launch(Dispatchers.Main) {
                        context?.let {

                            val toastText = getString(R.string.save_gallerry_succeed)

                            val inflater = LayoutInflater.from(it)
                            val view = inflater.inflate(R.layout.custom_toast, null)

                            val textView = view.findViewById<TextView>(R.id.toast_text)
                            textView.text = toastText
                            textView.textAlignment = View.TEXT_ALIGNMENT_CENTER

                            // The toast is built on the application instance rather than the
                            // fragment context.
                            val toast = Toast(NgaiApp.instance)
                            toast.duration = Toast.LENGTH_LONG

                            // 设置自定义视图
                            WindowUtils.showToast(toast, view, android.view.Gravity.CENTER, 0, 0)
                        }
                        // The dismiss runs even when the context is null and no toast was shown.
                        mergeDialogFragment.dismiss()
                    }
                }

                override fun onFailure(errMsg: String) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        ToastUtils.showShort(errMsg)
                        mergeDialogFragment.dismiss()
                    }
                }
            },
            watermark
        )

        // 在后台执行
        Thread(mergeTask).start()
    }

    /**
     * A purchase broadcast re-runs the user query, so the VIP tag can disappear without the dialog
     * being reopened.
     */
    private val chargeSucceedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            lifecycleScope.launch {
                fetchUserAndUpdateVipTag()
            }
        }
    }
}
