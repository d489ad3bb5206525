/*
 * On the idle event, sets the pay button price to the selected package's current price; all other
 * events are ignored.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.compose.runtime.MutableIntState
import com.garbeto.aicraft.model.personal.MembershipPackage

fun updatePayPrice(event: BuyVipUiState, packageList: List<MembershipPackage>, selectedPackageIndex: Int, payPrice: MutableIntState) {
    when (event) {
        BuyVipIdleState.INSTANCE -> payPrice.intValue = packageList[selectedPackageIndex].currentPrice
        else -> Unit
    }
}
