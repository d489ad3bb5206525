/*
 * Produces a state update or grid content depending on the fixed type, and callers cast it to the
 * function type they need.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.garbeto.aicraft.model.BaseResp
import com.garbeto.aicraft.ui.personal.data.UserData
import com.garbeto.aicraft.ui.personal.data.VipEquityBean

// type 0: state after payment, 1: BuyVip state from a list, 2: ExitCouponDialog image grid,
// otherwise: toggles protocolSelected of the given state.
class VipSectionLambda(private val payload: Any?, private val type: Int) : Function1<Any?, Any?> {
  override fun invoke(input: Any?): Any? {
    when (type) {
      // A null data in the response sets currentVipExpireDate to null.
      0 -> return (input as VipUiState).copy(currentVipExpireDate = (payload as BaseResp<UserData>).data?.vipEndTime)
      1 -> return (input as BuyVipUiState2).copy(vipEquityList = payload as ArrayList<VipEquityBean>)
      2 -> {
        val scope = input as LazyGridScope
        val dialog = payload as ExitCouponDialog
        // A null item or image list yields zero cells.
        val size = dialog.specialItem?.imgs?.size ?: 0
        val item = ExitCouponImageItem(dialog)
        scope.items(size) { index -> item(this, index) }
        return Unit
      }
      else -> {
        val state = input as VipUiState
        // The flag is inverted from payload's state rather than input's, so the result depends on
        // the state captured when the lambda was built.
        return state.copy(protocolSelected = !(payload as VipUiState).protocolSelected)
      }
    }
  }
}
