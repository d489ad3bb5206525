/*
 * Routes a back action on the VIP screen to OpenVipFragment.handleBackPress, passing the current
 * value of the held Compose State. Both kind branches make the same call.
 */
package com.garbeto.aicraft.ui.personal.vip;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VipStateRefreshAction implements Function0 {
    public final OpenVipFragment fragment;
    public final State uiState;
    public final int kind;

    public VipStateRefreshAction(OpenVipFragment fragment, State uiState, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // getValue is read at invoke time, so the fragment sees the latest state rather
                // than a value captured at construction.
                VipUiState value = (VipUiState) this.uiState.getValue();
                this.fragment.handleBackPress(value);
                return Unit.INSTANCE;
            default:
                VipUiState value2 = (VipUiState) this.uiState.getValue();
                this.fragment.handleBackPress(value2);
                return Unit.INSTANCE;
        }
    }
}
