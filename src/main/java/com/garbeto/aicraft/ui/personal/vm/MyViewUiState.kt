/*
 * Holds nullable profile, VIP status and balance fields for a view.
 */
package com.garbeto.aicraft.ui.personal.vm

data class MyViewUiState(
    val avatar: String?,
    val username: String?,
    val uid: String?,
    val hasVip: Int?,
    val vipEndTime: String?,
    val balance: Int?
) {

}
