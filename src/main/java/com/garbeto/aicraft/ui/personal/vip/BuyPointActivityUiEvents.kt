/*
 * Bridges the purchase ViewModel's UI event flow to dialogs on the activity: listenUiEvent
 * collects events, and handleUiEvent shows or dismisses dialogs that it finds by fragment tag. The
 * tags "confirm_paying", "paying_success" and "show_pay_loading" are the state the branches share,
 * so the success, loading and confirm branches check the fragment manager before showing a dialog,
 * which keeps duplicates from stacking.
 */
package com.garbeto.aicraft.ui.personal.vip

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.ui.vip.BuyPointSuccessDialog
import com.garbeto.aicraft.ui.vip.ConfirmPayingResultDialog
import com.garbeto.aicraft.ui.vip.PayLoadingDialog
import kotlinx.coroutines.flow.collectLatest

/**
 * 收集 ViewModel 发出的 UI 事件并逐个处理
 */
internal suspend fun BuyPointActivity.listenUiEvent() {
    // collectLatest cancels work on an older event when a newer one arrives, but handling here
    // does not suspend, so each event finishes. This call suspends while the flow is active, so
    // callers must launch it in a coroutine.
    viewModel.uiEvent.collectLatest { event ->
        handleUiEvent(event)
    }
}

/**
 * 根据事件类型弹出或关闭对应的弹窗
 */
private fun BuyPointActivity.handleUiEvent(event: VipUiStateBase) {
    when (event) {
        is ShowPaySuccessDialog3 -> {
            // 先关闭正在显示的确认支付弹窗
            val confirmDialog = supportFragmentManager.findFragmentByTag("confirm_paying")
            if (confirmDialog != null && confirmDialog.isVisible) {
                // The cast throws ClassCastException if some other fragment holds this tag.
                confirmDialog as ConfirmPayingResultDialog
                confirmDialog.dismiss()
            }

            // 成功弹窗已在显示时不再重复弹出
            val successDialog = supportFragmentManager.findFragmentByTag("paying_success")
            if (successDialog != null && successDialog.isVisible) {
                return
            }
            BuyPointSuccessDialog().apply {
                this.content = "恭喜！积分购买成功"
            }.show(supportFragmentManager, "paying_success")
        }

        is PaymentError3 -> {
            ToastUtils.showShort(event.msg)
        }

        is VipUiStateError -> {
            val loadingDialog = supportFragmentManager.findFragmentByTag("show_pay_loading")
            // Only checks that a fragment exists, not that it is visible, so a loading dialog
            // still in the manager blocks a new one.
            if (loadingDialog == null)
                PayLoadingDialog().show(supportFragmentManager, "show_pay_loading")
        }

        is VipUiStateIdle -> {
            val confirmDialog = supportFragmentManager.findFragmentByTag("confirm_paying")
            if (confirmDialog != null && confirmDialog.isVisible) {
                return
            }
            // 确认弹窗中可重新发起支付
            ConfirmPayingResultDialog(
                viewModel.payOrderId,
                { viewModel.buyPay(this) }).show(
                supportFragmentManager,
                "confirm_paying"
            )
        }

        is VipUiStateLoaded -> {
            try {
                // If no dialog has this tag, casting null throws, and the catch logs the error
                // instead of crashing.
                val loadingDialog =
                    supportFragmentManager.findFragmentByTag("show_pay_loading") as PayLoadingDialog
                loadingDialog.dismiss()
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
    }
}
