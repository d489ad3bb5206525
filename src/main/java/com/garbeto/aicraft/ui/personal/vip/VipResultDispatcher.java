/*
 * Passes the stored response and a UI state to a helper chosen by kind, then returns that helper's
 * result. Kind 0 uses withBuyVipInfo on a BuyVipUiState; kinds 1 to 3 use withOpenedVipUsers,
 * withVipPayments and withPayWays on a VipUiState; any other kind uses applyPointInfo on a
 * PointUiState.
 */
package com.garbeto.aicraft.ui.personal.vip;

import com.garbeto.aicraft.model.BaseResp2;

public final class VipResultDispatcher implements functions.ComponentFactory {
    public final int kind;

    public VipResultDispatcher(BaseResp2 baseResp2, int i) {
        this.kind = i;
        this.resp = baseResp2;
    }

    public final BaseResp2 resp;

    @Override
    public final Object invoke(Object obj) {
        // The state argument is cast to the type each kind expects, so a mismatched pair throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                BuyVipUiState buyVipUiState = (BuyVipUiState) obj;
                return BuyVipViewModel$getBuyVipInfo$2.withBuyVipInfo(this.resp, buyVipUiState);
            case 1:
                return OpenVipViewModel$fetchOpenedVipUserList$1.withOpenedVipUsers(this.resp, (VipUiState) obj);
            case 2:
                return OpenVipViewModel$fetchVipPayments$2.withVipPayments(this.resp, (VipUiState) obj);
            case 3:
                return OpenVipViewModel$payWayList$1.withPayWays(this.resp, (VipUiState) obj);
            default:
                return PointViewModel$getPointInfo$2.applyPointInfo(this.resp, (PointUiState) obj);
        }
    }
}
