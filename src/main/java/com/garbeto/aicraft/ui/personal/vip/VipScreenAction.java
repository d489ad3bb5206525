package com.garbeto.aicraft.ui.personal.vip;

// Zero-argument callback; kind selects which screen action runs for the state
public final class VipScreenAction implements F1.a_2 {
    public final int kind;
    public final BuyVipActivity activity;
    public final BuyVipUiState2 state;

    /**
     * Kind 0 starts the purchase for the state. Any other value updates the UI state through
     * BuyVipUiStateUpdater instead.
     */
    public VipScreenAction(BuyVipActivity activity, BuyVipUiState2 state, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                activity.onBuyClick(state);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                activity.getViewModel().updateUiState(new BuyVipUiStateUpdater(state, 0));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
