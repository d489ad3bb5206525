/*
 * A VIP UI state holding an expireDate, printed as ShowPaySuccessDialog.
 */
package com.garbeto.aicraft.ui.personal.vip

public data class ShowPaySuccessDialog3(
  public val expireDate: String,
) : VipUiStateBase() {
  override fun toString(): String = "ShowPaySuccessDialog(expireDate=$expireDate)"
}
