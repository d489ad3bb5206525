/*
 * Replays one section of the VIP screen on a Compose restart. It calls an OpenVipFragment function
 * with the captured VipUiState, the Composer it receives and the change bits with bit 0 set. Kind
 * 0 calls paymentSection, 1 calls priceChangeBanner, 2 and 3 both call rightsSection, 4 calls
 * subscriptionSection and 5 calls topSection. Every other kind falls through to discountChip. No
 * kind reads new state, so each restart redraws the snapshot held in uiState.
 */
package com.garbeto.aicraft.ui.personal.vip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class OpenVipComposable implements F1.n {
    public final OpenVipFragment fragment;
    public final VipUiState uiState;
    public final int changedFlags;
    public final int kind;

    public OpenVipComposable(OpenVipFragment fragment, VipUiState uiState, int changedFlags, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.uiState = uiState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Composer cast is done before dispatch, so a non-Composer first argument throws
        // ClassCastException regardless of kind.
        switch (kind) {
            case 0:
                OpenVipFragment fragment = this.fragment;
                VipUiState uiState = this.uiState;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                fragment.paymentSection(uiState, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                OpenVipFragment fragment2 = this.fragment;
                VipUiState uiState2 = this.uiState;
                int changedFlags = this.changedFlags;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                fragment2.priceChangeBanner(uiState2, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            // Kinds 2 and 3 make the same rightsSection call with the same arguments.
            case 2:
                OpenVipFragment fragment3 = this.fragment;
                VipUiState uiState3 = this.uiState;
                int changedFlags2 = this.changedFlags;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2 | 1);
                fragment3.rightsSection(uiState3, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                OpenVipFragment fragment4 = this.fragment;
                VipUiState uiState4 = this.uiState;
                int changedFlags3 = this.changedFlags;
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(changedFlags3 | 1);
                fragment4.rightsSection(uiState4, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                OpenVipFragment fragment5 = this.fragment;
                VipUiState uiState5 = this.uiState;
                int changedFlags4 = this.changedFlags;
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(changedFlags4 | 1);
                fragment5.subscriptionSection(uiState5, composer, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                OpenVipFragment fragment6 = this.fragment;
                VipUiState uiState6 = this.uiState;
                int changedFlags5 = this.changedFlags;
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(changedFlags5 | 1);
                fragment6.topSection(uiState6, composer, updateChangedFlags6);
                return Unit.INSTANCE;
            // Reached for kind 6 and any value outside 0 to 5, including negatives, all of which
            // show discountChip.
            default:
                OpenVipFragment fragment7 = this.fragment;
                VipUiState uiState7 = this.uiState;
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                fragment7.discountChip(uiState7, composer, updateChangedFlags7);
                return Unit.INSTANCE;
        }
    }
}
