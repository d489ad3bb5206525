package com.garbeto.aicraft.ui.personal.vip

import android.view.View

// type 0 closes the dialog; any other type runs the dialog callback and starts buyAndJoin.
class MemberShipProtocolClickListener(
  private val dialog: MemberShipProtocolDialog,
  private val type: Int,
) : View.OnClickListener {
  override fun onClick(view: View?) {
    when (type) {
      0 ->       dialog.dismiss()
      else       ->       {
        dialog.protocolSession?.invoke()
        // requireActivity throws when detached, so the purchase and dismiss run only with a
        // context; the callback above always runs.
        if (dialog.context != null) {
          dialog.openVipViewModel?.updateUiState { VipFunctionSwitch(13)(it) as VipUiState }
          dialog.openVipViewModel?.buyAndJoin(dialog.requireActivity())
          dialog.dismiss()
        }
      }
    }
  }
}
