/*
 * A VipState case that holds an expire date, and its toString prints the name without the trailing
 * 2.
 */
package com.garbeto.aicraft.ui.personal.vip

data class ShowPaySuccessDialog2(
    val expireDate: String
) : VipState() {
    override fun toString(): String {
        return "ShowPaySuccessDialog(expireDate=" + expireDate + ")"
    }
}
