/*
 * Shows a bottom sheet for saving a creation's video, merged with music, to the gallery either
 * with or without a watermark. onCreate registers an order-update broadcast receiver and onDestroy
 * unregisters it. onCreateView builds the binding that onViewCreated and the receiver then use.
 * Both onViewCreated and the receiver query the current user and update `hasVip`, which shows or
 * hides the VIP no-watermark tag. Each save button calls mergeMusicWithVideo, which runs a
 * MergeWorker on a new thread and reports back through a callback that hops to the main thread.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBindings
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.R
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.model.detail.Data
import com.garbeto.aicraft.util.MergeWorker
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogSaveBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.GalleryWriter

@AndroidEntryPoint
class SaveCreationDialog(val data: Data? = null, val musicUrl: String? = null) : BottomSheetDialogFragment() {
    @Inject
    lateinit var mainApiService: MainApiService
    /**
     * Set to true only when the current user's `hasVip` equals 1. A null response body or any
     * other value gives false. In this code it only decides whether the VIP tag is visible.
     */
    private var hasVip: Boolean = false

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: DialogSaveBinding

    /**
     * Shows MergeDialogFragment as a progress sheet, then starts MergeWorker on a plain Thread.
     * The worker gets the video URL, `musicUrl`, a freshly created gallery Uri and the watermark
     * flag.
     */
    private fun mergeMusicWithVideo(data: Data, needsWatermark: Boolean) {
        val mergeDialog = MergeDialogFragment()
        mergeDialog.show(childFragmentManager, "video_compose")
        Thread(MergeWorker(GalleryWriter(27), data.url, musicUrl,
            GalleryWriter.createUri(context?.contentResolver), context?.contentResolver,
            object : MergeCallback {
                override fun onSuccess() {
                    // The callback may arrive on the worker thread, so UI work is relaunched on
                    // Main.
                    lifecycleScope.launch(Dispatchers.Main) {
                        // If the fragment is detached, the toast is skipped, but the progress
                        // sheet is still dismissed.
                        context?.let {
                            val msg = getString(R.string.save_gallerry_succeed)
                            val toastView = LayoutInflater.from(it).inflate(R.layout.custom_toast, null)
                            toastView.findViewById<TextView>(R.id.toast_text).text = msg
                            val toast = Toast(NgaiApp.instance)
                            toast.duration = Toast.LENGTH_LONG
                            toast.view = toastView
                            toast.setGravity(Gravity.CENTER, 0, 0)
                            toast.show()
                        }
                        mergeDialog.dismiss()
                    }
                }

                override fun onError(errMsg: String) {
                    // Any error text from the worker is shown as is, and the progress sheet is
                    // closed.
                    lifecycleScope.launch(Dispatchers.Main) {
                        ToastUtils.showShort(errMsg)
                        mergeDialog.dismiss()
                    }
                }
            }, needsWatermark)).start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)

        context?.let {
            val mLocalBroadcastManager = LocalBroadcastManager.getInstance(it)
            // Registration here pairs with unregistration in onDestroy, so the receiver lives
            // exactly as long as the fragment.
            mLocalBroadcastManager.registerReceiver(chargeSucceedReceiver, IntentFilter("action_query_update_order"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_dialog_save, container, false)

        // Required views are looked up in turn; the first one missing is reported by its id
        var missingId = R.id.btnWithWatermark
        val btnWithWatermark = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (btnWithWatermark != null) {
            missingId = R.id.btnWithoutWatermark
            val btnWithoutWatermark = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (btnWithoutWatermark != null) {
                missingId = R.id.ivClose
                val ivClose = ViewBindings.findChildViewById<ImageView>(view, missingId)
                if (ivClose != null) {
                    missingId = R.id.tag_vip_no_watermark
                    val tagVipNoWatermark = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (tagVipNoWatermark != null) {
                        missingId = R.id.title
                        if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                            // The title view is only checked for presence and is not stored in the
                            // binding.
                            binding = DialogSaveBinding(
                                view as ConstraintLayout, btnWithWatermark, btnWithoutWatermark, ivClose, tagVipNoWatermark
                            )

                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails. For example, if `ivClose` is absent, `missingId` still
        // holds R.id.ivClose, and the message names that resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    /**
     * Repeats the user query from onViewCreated each time an "action_query_update_order" broadcast
     * arrives. This lets a purchase made while the sheet is open hide the VIP tag.
     */
    private val chargeSucceedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            lifecycleScope.launch {
                try {
                    val response = mainApiService.getCurrentUser()
                    if (response.isSuccessful) {
                        hasVip = response.data?.hasVip == 1
                        withContext(Dispatchers.Main) {
                            binding.tagVipNoWatermark.visibility = if (hasVip) View.GONE else View.VISIBLE
                        }
                    }
                } catch (e: Exception) {
                    // Failures are swallowed, so the tag keeps its previous visibility.
                    e.fillInStackTrace()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        context?.let {
            val mLocalBroadcastManager = LocalBroadcastManager.getInstance(it)
            mLocalBroadcastManager.unregisterReceiver(chargeSucceedReceiver)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Until this request returns, the tag keeps the visibility set in the layout.
        lifecycleScope.launch {
            try {
                val response = mainApiService.getCurrentUser()
                if (response.isSuccessful) {
                    hasVip = response.data?.hasVip == 1
                    withContext(Dispatchers.Main) {
                        binding.tagVipNoWatermark.visibility = if (hasVip) View.GONE else View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                e.fillInStackTrace()
            }

        }

        binding.btnWithoutWatermark.setOnClickListener {
            // The second argument becomes MergeWorker's `needsWatermark`, so this button passes
            // false and the other passes true.
            data?.let { mergeMusicWithVideo(it, false) }
        }

        binding.btnWithWatermark.setOnClickListener {
            data?.let { mergeMusicWithVideo(it, true) }
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }
}
