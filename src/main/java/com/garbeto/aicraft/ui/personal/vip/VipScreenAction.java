package com.garbeto.aicraft.ui.personal.vip;

import kotlin.jvm.functions.Function0;

// Zero-argument callback; kind selects which screen action runs for the state
public final class VipScreenAction implements Function0<kotlin.Unit> {
    public final int kind;
    public final BuyVipActivity activity;
    public final BuyVipUiState2 state;

    /**
     * Kind 0 starts the purchase for the state. Any other value updates the UI state through
     * VipActionHandler instead.
     */
    public VipScreenAction(BuyVipActivity activity, BuyVipUiState2 state, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (kind) {
            case 0: {
                activity.onBuyClick(state);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                activity.getViewModel().updateUiState(s -> (BuyVipUiState2) new VipActionHandler(state, 0).invoke(s));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
