/*
 * A VIP UI state holding an error message, printed as PaymentError.
 */
package com.garbeto.aicraft.ui.personal.vip

data class PaymentError3(val msg: String) : VipUiStateBase() {
  override fun toString(): String = "PaymentError(msg=$msg)"
}
