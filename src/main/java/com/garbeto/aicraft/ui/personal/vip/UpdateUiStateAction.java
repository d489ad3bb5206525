package com.garbeto.aicraft.ui.personal.vip;

import functions.ZeroArgFunction;
import kotlin.Unit;

// Selects the payment type at the given index in the view model's UI state.
public final class UpdateUiStateAction implements ZeroArgFunction {
    public final BuyVipActivity activity;
    public final int index;

    public UpdateUiStateAction(BuyVipActivity buyVipActivity, int i) {
        this.activity = buyVipActivity;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        int stable = BuyVipActivity.$stable;
        // Each action gets its own updater that captures the index fixed at construction time.
        this.activity.getViewModel().updateUiState(new PaymentTypeUpdater(this.index));
        return Unit.INSTANCE;
    }
}
