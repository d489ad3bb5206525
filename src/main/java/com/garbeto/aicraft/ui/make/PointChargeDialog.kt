/*
 * Shows a centered, cancelable dialog that sends the user off to get more credits. onCreateView
 * inflates the layout, checks that each required child view exists, and builds the binding that
 * onStart reads, so onStart relies on onCreateView having finished. onStart uses hasCredits to
 * choose the subtitle, the button label and the page the button opens. It also fetches the current
 * user on the IO dispatcher and keeps the result in user.
 */
package com.garbeto.aicraft.ui.make

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.blankj.utilcode.util.LogUtils
import com.garbeto.aicraft.R
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.ui.personal.data.UserData
import com.garbeto.aicraft.util.AppUtil
import dagger.hilt.android.AndroidEntryPoint
import com.garbeto.aicraft.databinding.DialogGoChargeBinding
import com.garbeto.aicraft.ui.personal.vip.BuyPointActivity
import com.garbeto.aicraft.util.setThrottledClickListener
import android.content.Intent
import com.garbeto.aicraft.util.WindowUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PointChargeDialog : Hilt_PointChargeDialog() {

    private lateinit var binding: DialogGoChargeBinding

    /**
     * Holds the user from the last successful getCurrentUser call, and stays null until one
     * succeeds.
     */
    private var user: UserData? = null

    @Inject
    lateinit var mainApiService: MainApiService

    /**
     * Set by the caller before the dialog starts. It is read once in onStart for the texts and
     * again on every button click.
     */
    var hasCredits = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_go_charge, container, false)
        // missingId follows the ID being checked, so the exception names the first view that is
        // not found. ivBg, ivTitle and tvTitle are checked but not kept in the binding.
        var missingId = R.id.btnGoCharge
        val btnGoCharge = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (btnGoCharge != null) {
            missingId = R.id.close
            val close = ViewBindings.findChildViewById<ImageView>(view, missingId)
            if (close != null) {
                missingId = R.id.ivBg
                if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
                    missingId = R.id.ivTitle
                    if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
                        missingId = R.id.tvTitle
                        if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                            missingId = R.id.tvTitle2
                            val tvTitle2 = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (tvTitle2 != null) {
                                // The layout root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                val root = view as ConstraintLayout
                                binding = DialogGoChargeBinding(root, btnGoCharge, close, tvTitle2)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Every view of the layout is required; name the first one that is missing
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The window is sized to WRAP_CONTENT with a transparent color. The returned params
            // get CENTER gravity and are assigned back to attributes so the change takes effect.
            val layoutParams = WindowUtils.setupWindow(this, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, android.R.color.transparent)
            layoutParams.gravity = Gravity.CENTER
            attributes = layoutParams
        }
        isCancelable = true

        // Runs in the fragment's lifecycleScope, so the call is cancelled when that lifecycle is
        // destroyed. A failure is only logged, and user keeps its previous value.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val resp = mainApiService.getCurrentUser()
                if (resp.isSuccessful) user = resp.data
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }

        (binding.tvTitle2 as TextView).text = if (hasCredits) "前往获取积分，即可继续使用" else "开通会员可获得更多积分"
        (binding.btnGoCharge as TextView).apply {
            text = if (hasCredits) "获取积分" else "开通会员"
            // With credits the button leads to buying points, otherwise to the VIP page.
            setOnClickListener {
                // hasCredits is read at click time, so changing it after onStart changes the
                // target page but not the texts set above.
                if (hasCredits) startActivity(Intent(context, BuyPointActivity::class.java))
                else AppUtil.openVipPage(requireContext(), false, null, null)
                dismiss()
            }
        }
        binding.close.setThrottledClickListener {
            dismiss()
        }
    }
}
