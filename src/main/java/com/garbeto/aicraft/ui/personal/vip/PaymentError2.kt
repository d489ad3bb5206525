/*
 * A VipState case that carries a single message string.
 */
package com.garbeto.aicraft.ui.personal.vip

data class PaymentError2(val msg: String) : VipState()
