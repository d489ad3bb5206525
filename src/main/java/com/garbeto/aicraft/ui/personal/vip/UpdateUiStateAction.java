package com.garbeto.aicraft.ui.personal.vip;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Selects the payment type at the given index in the view model's UI state.
public final class UpdateUiStateAction implements Function0<Unit> {
    public final BuyVipActivity activity;
    public final int index;

    public UpdateUiStateAction(BuyVipActivity buyVipActivity, int i) {
        this.activity = buyVipActivity;
        this.index = i;
    }

    @Override
    public final Unit invoke() {
        // Each action gets its own updater that captures the index fixed at construction time.
        this.activity.getViewModel().updateUiState(new PaymentTypeUpdater(this.index));
        return Unit.INSTANCE;
    }
}
