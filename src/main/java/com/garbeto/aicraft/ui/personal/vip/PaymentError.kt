/*
 * A BuyVipUiState that carries a payment failure's message text.
 */
package com.garbeto.aicraft.ui.personal.vip

data class PaymentError(val msg: String) : BuyVipUiState()
