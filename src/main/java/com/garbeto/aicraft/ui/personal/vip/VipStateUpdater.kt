/*
 * Copies a state with one field set to value, with the field chosen by type: 2 and 3 target
 * PointUiState, 0 targets BuyVipUiState2, and 1 and all other types target VipUiState. A state of
 * the wrong class throws ClassCastException.
 */
package com.garbeto.aicraft.ui.personal.vip

/**
 * 按 type 选择要更新的界面状态字段，并写入 value
 */
class VipStateUpdater(private val value: Int, private val type: Int) : (Any) -> Any {
    override fun invoke(it: Any): Any {
        return when (type) {
            // Type 1 goes through withSelectedIndex, while unlisted types set selectedItemIndex by
            // a plain copy.
            1 -> withSelectedIndex(value, it as VipUiState)
            2 -> {
                val state = it as PointUiState
                state.copy(currentPayWay = value)
            }
            3 -> {
                val state = it as PointUiState
                state.copy(selectPointIndex = value)
            }
            0 -> PaymentTypeUpdater(value)(it as BuyVipUiState2)
            else -> {
                val state = it as VipUiState
                state.copy(selectedItemIndex = value)
            }
        }
    }

}
