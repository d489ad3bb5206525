/*
 * Maps an integer index to one state-changing function, so one class can serve as many lambdas.
 * Each call casts its argument to the state type that index expects and returns a modified copy,
 * or the result of a PointInfoStates helper. The indexes cover BuyVipUiState2, VipUiState and
 * PointUiState. An argument of the wrong type throws ClassCastException.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.compose.ui.text.TextLayoutResult
import com.garbeto.aicraft.ui.personal.vip.PointViewModel.PointInfoStates

class VipFunctionSwitch(
    val switchIndex: Int
) : (Any?) -> Any? {
    /**
     * Several indexes give the same result: 1 and 2 both turn loading off and error on, and 8 and
     * 11 both set isAgreePri. Any index outside 0..18 takes the else branch, which acts like 7.
     */
    override fun invoke(o: Any?): Any? {
        return when (switchIndex) {
            0 -> (o as BuyVipUiState2).copy(userHasPaid = true)  // value 0
            1 -> (o as BuyVipUiState2).copy(showLoadView = false, showErrorView = true)  // value 1
            2 -> (o as BuyVipUiState2).copy(showLoadView = false, showErrorView = true)  // value 2
            3 -> (o as VipUiState).copy(userHasPaid = true)  // value 3
            4 -> (o as VipUiState).copy(showLoadView = false, showErrorView = true)  // value 4
            5 -> (o as VipUiState).copy(showLoadView = false, showErrorView = true)  // value 5
            6 -> PointInfoStates.setLoadingState(o as PointUiState)  // value 6
            7 -> PointInfoStates.setErrorState(o as PointUiState)  // value 7
            8 -> (o as BuyVipUiState2).copy(isAgreePri = true)  // value 8
            9 -> (o as BuyVipUiState2).copy(currentPayWay = 1)  // value 9
            10 -> (o as BuyVipUiState2).copy(currentPayWay = 2)  // value 10
            11 -> (o as BuyVipUiState2).copy(isAgreePri = true)  // value 11
            12 -> (o as BuyVipUiState2).copy(showLoadView = true, showErrorView = false)  // value 12
            13 -> (o as VipUiState).copy(protocolSelected = true)  // value 13
            14 -> (o as VipUiState).copy(protocolSelected = true)  // value 14
            15 -> (o as VipUiState).copy(selectedPayWay = 2)  // value 15
            16 -> (o as VipUiState).copy(selectedPayWay = 1)  // value 16
            // Index 17 only checks that the argument is a TextLayoutResult and returns Unit.
            17 -> {
                o as TextLayoutResult
                Unit
            } // value 17
            18 -> (o as VipUiState).copy(showLoadView = true, showErrorView = false)  // value 18
            else -> PointInfoStates.setErrorState(o as PointUiState)
        }
    }
}
