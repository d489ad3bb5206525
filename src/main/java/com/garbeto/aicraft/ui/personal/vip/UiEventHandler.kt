/*
 * Turns each buy-VIP UI state into dialog or toast actions on the fragment's child fragment
 * manager. Dialogs are found again by the tags show_pay_loading, coupon_dialog, confirm_paying and
 * paying_success. These lookups stop a dialog from being shown twice and let later states dismiss
 * dialogs shown earlier. The confirm dialog's callback goes through BuyVipAndJoin.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.ui.vip.ConfirmPayingResultDialog
import com.garbeto.aicraft.ui.vip.PayLoadingDialog
import com.garbeto.aicraft.ui.vip.PayingSuccessDialog

suspend fun handleUiEvent(
    event: BuyVipUiState,
    fragment: OpenVipFragment
) {
    when (event) {
        is BuyVipErrorState -> {
            // The loading dialog is shown only when none is already attached under its tag.
            if (fragment.childFragmentManager.findFragmentByTag("show_pay_loading") == null) {
                PayLoadingDialog().show(fragment.childFragmentManager, "show_pay_loading")
            }
        }
        is BuyVipSuccessState -> {
            // When no loading dialog is attached, the cast of null to a non-null type throws, and
            // the exception is logged and ignored.
            try {
                val dialog =
                    fragment.childFragmentManager.findFragmentByTag("show_pay_loading") as PayLoadingDialog
                dialog.dismiss()
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }

        is BuyVipLoadingState -> {
            val dialog = fragment.childFragmentManager.findFragmentByTag("coupon_dialog")
            dialog?.let {
                (dialog as DialogFragment).dismiss()
            }
        }

        is PaymentError -> {
            ToastUtils.showShort(event.msg)
        }

        is VipUiStateEmpty -> {
            // Returns early while the confirm dialog is visible, so repeated empty states don't
            // stack copies; an attached but hidden one does not block a new show.
            if (fragment.childFragmentManager.findFragmentByTag("confirm_paying")?.isVisible == true) {
                return
            }
            ConfirmPayingResultDialog(
                fragment.viewModel.lastOutTradeNo
            ) { BuyVipAndJoin(fragment) }
                .show(fragment.childFragmentManager, "confirm_paying")
        }

        is ShowPaySuccessDialog -> {
            val confirmPayingResultDialog =
                fragment.childFragmentManager.findFragmentByTag("confirm_paying")
            confirmPayingResultDialog?.let {
                if (confirmPayingResultDialog.isVisible) {
                    (confirmPayingResultDialog as ConfirmPayingResultDialog).dismiss()
                }
            }
            val dialog =
                fragment.childFragmentManager.findFragmentByTag("paying_success")
            // The success dialog is shown unless one is already visible, after any visible confirm
            // dialog was dismissed above.
            if (dialog?.isVisible != true) {
                val payingSuccessDialog = PayingSuccessDialog(event.expireDate)
                payingSuccessDialog.show(fragment.childFragmentManager, "paying_success")
            }
        }
    }
}

/**
 * Starts buy-and-join with the host activity, and does nothing when the fragment has no activity.
 */
fun BuyVipAndJoin(fragment: OpenVipFragment) {

    fragment.activity?.let {
        fragment.viewModel.buyAndJoin(it)
    }

}
