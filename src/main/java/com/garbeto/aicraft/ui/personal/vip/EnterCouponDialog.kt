/*
 * A dialog fragment that shows a coupon's title, name and amount with a live countdown to its
 * expiry time. The display values are read from the arguments bundle through getters. The two
 * callbacks sit in public vars that default to no-ops. onCreateView inflates the binding, and
 * onStart then sizes and centres the window, blocks cancelling, fills the views, starts a
 * once-a-second countdown tied to the view lifecycle and wires both buttons.
 */
package com.garbeto.aicraft.ui.personal.vip

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.databinding.DialogCouponEnterBinding
import com.garbeto.aicraft.util.FormatUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.garbeto.aicraft.util.WindowUtils

@AndroidEntryPoint
class EnterCouponDialog() : Hilt_EnterCouponDialog() {
    /**
     * The values live in the arguments, so the dialog the system re-creates after a rotation keeps
     * them; the callbacks can't be kept, so its buttons then only close it.
     */
    constructor(
        title: String,
        couponName: String,
        amount: Float,
        expireTime: Long,
        onUseNow: () -> Unit,
        onDismiss: () -> Unit,
    ) : this() {
        arguments = bundleOf("title" to title, "couponName" to couponName, "amount" to amount, "expireTime" to expireTime)
        this.onUseNow = onUseNow
        this.onDismiss = onDismiss
    }
    /**
     * requireArguments throws when no bundle was set, and a missing string key fails at the !!, so
     * these getters rely on the secondary constructor's bundle.
     */
    val title: String get() = requireArguments().getString("title")!!
    val couponName: String get() = requireArguments().getString("couponName")!!
    /**
     * Bundle numeric getters return 0 for a missing key instead of throwing.
     */
    val amount: Float get() = requireArguments().getFloat("amount")
    val expireTime: Long get() = requireArguments().getLong("expireTime")
    var onUseNow: () -> Unit = {}
    var onDismiss: () -> Unit = {}

    lateinit var binding: DialogCouponEnterBinding
    @Inject
    lateinit var apiService: MainApiService

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCouponEnterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.attributes = WindowUtils.setupWindow(
                window,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                android.R.color.transparent,
            ).apply {
                gravity = Gravity.CENTER
            }
        }

        // Back presses and outside touches no longer close the dialog, so the two buttons are the
        // only way out.
        isCancelable = false
        binding.couponTitle.text = title
        binding.couponName.text = couponName
        // The amount is divided by 100 before formatting, so 1990f becomes 19.9f.
        binding.showAmount.text = FormatUtil.formatFloat(amount / 100)

        // 开始倒计时
        viewLifecycleOwner.lifecycleScope.launch {
            while (true) {
                val remaining = expireTime - System.currentTimeMillis()
                if (remaining <= 0) {
                    binding.expireTime.text = "00:00:00"
                    break
                }
                // For example, 3725400 ms left gives 3725 s, which is 1 h, 2 min and 5 s, shown as
                // "01:02:05". Hours are not wrapped, so 90000 s shows "25:00:00".
                val totalSeconds = remaining.coerceAtLeast(0L) / 1000
                val hours = totalSeconds / 3600
                val minutes = (totalSeconds % 3600) / 60
                val seconds = totalSeconds % 60
                binding.expireTime.text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                // Each pass recomputes the time from the clock, so a delay that runs long never
                // skews the shown time. Cancelling the view scope stops the loop at this
                // suspension point.
                delay(1000)
            }
        }

        // Each button runs its callback before the dialog dismisses itself.
        binding.btnUseNow.setOnClickListener(EnterCouponClickListener(this, 0))
        binding.close.setOnClickListener(EnterCouponClickListener(this, 1))
    }
}
