/*
 * Turns each VipState collected for BuyVipActivity into a toast or a dialog change on the
 * activity's fragment manager. Dialogs are found by tag, so a repeated state reuses or dismisses
 * an existing dialog instead of stacking another. These tags must match the ones used wherever the
 * same dialogs are shown. The order id and the payment call come from the activity's viewModel.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.ui.vip.BuyPointSuccessDialog
import com.garbeto.aicraft.ui.vip.ConfirmPayingResultDialog
import com.garbeto.aicraft.ui.vip.PayLoadingDialog
import kotlinx.coroutines.flow.FlowCollector

class ListenUiEventCollector(private val activity: BuyVipActivity) : FlowCollector<VipState> {
    override suspend fun emit(value: VipState) {
        when (value) {
            is PaymentError2 -> ToastUtils.showShort(value.msg)
            is ShowPaySuccessDialog2 -> {
                val confirmPayingResultDialog: Fragment? =
                    activity.supportFragmentManager.findFragmentByTag("confirm_paying")
                // Only a visible dialog is dismissed, and the cast throws if a fragment of another
                // type holds this tag.
                if (confirmPayingResultDialog != null && confirmPayingResultDialog.isVisible) {
                    (confirmPayingResultDialog as ConfirmPayingResultDialog).dismiss()
                }
                val buyPointSuccessDialog: Fragment? =
                    activity.supportFragmentManager.findFragmentByTag("paying_success")
                if (buyPointSuccessDialog == null || !buyPointSuccessDialog.isVisible) {
                    BuyPointSuccessDialog().apply {
                        content = "恭喜！会员开通成功"
                        // The title is fixed text followed by the expireDate string, unchanged.
                        title = "有效期至" + value.expireDate
                    }.show(activity.supportFragmentManager, "paying_success")
                }
            }
            is VipStateNone -> {
                val confirmPayingResultDialog2: Fragment? =
                    activity.supportFragmentManager.findFragmentByTag("confirm_paying")
                if (confirmPayingResultDialog2 != null && confirmPayingResultDialog2.isVisible) {
                    // Returning from emit keeps the visible confirm dialog instead of opening a
                    // second one.
                    return
                }

                ConfirmPayingResultDialog(
                    activity.viewModel.orderId
                ) {
                    payNow(activity)
                }.show(activity.supportFragmentManager, "confirm_paying")
            }
            is VipStateFailure -> {
                // This checks presence, not visibility, so any fragment under this tag blocks
                // another.
                if (activity.supportFragmentManager.findFragmentByTag("show_pay_loading") == null) {
                    PayLoadingDialog().show(activity.supportFragmentManager, "show_pay_loading")
                }
            }
            is VipStateSuccess -> {
                // With no loading dialog, the cast of null throws; the catch logs it and emit
                // returns normally.
                try {
                    (activity.supportFragmentManager.findFragmentByTag("show_pay_loading") as PayLoadingDialog).dismiss()
                } catch (ex: Exception) {
                    LogUtils.e(ex)
                }
            }
            is VipStateLoading -> {
                // Nothing happens when no fragment carries the coupon tag.
                activity.supportFragmentManager.findFragmentByTag("coupon_dialog")
                    ?.let { f -> (f as DialogFragment).dismiss() }
            }
        }
    }

    companion object {
        fun payNow(buyVipActivity: BuyVipActivity) {
            buyVipActivity.viewModel.buyPay(buyVipActivity)
        }
    }
}
