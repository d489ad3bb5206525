/*
 * A BuyVipUiState that carries an expireDate string, and equality compares that string.
 */
package com.garbeto.aicraft.ui.personal.vip

data class ShowPaySuccessDialog(val expireDate: String) : BuyVipUiState()
