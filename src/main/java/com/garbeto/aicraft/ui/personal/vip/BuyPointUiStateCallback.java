/*
 * Turns UI events from the point purchase screen into state updates on the activity's view model.
 * Each call passes updateUiState a function that maps the current state through a reducer. Kind 0
 * and kind 1 take an Integer and build a VipStateUpdater with selector 3 or 2. Any other kind
 * takes a Boolean and builds a FlagStateReducer with selector 1. In every case the result is cast
 * to PointUiState.
 */
package com.garbeto.aicraft.ui.personal.vip;

import com.garbeto.aicraft.ui.make.lipsync.FlagStateReducer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BuyPointUiStateCallback implements Function1 {
    public final BuyPointActivity activity;
    public final int kind;

    public BuyPointUiStateCallback(BuyPointActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit=Unit.INSTANCE;
        BuyPointActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // The incoming object must be an Integer for kinds 0 and 1; a Boolean here would
                // throw ClassCastException.
                int intValue = ((Integer) obj).intValue();
                activity.getViewModel().updateUiState(s -> (PointUiState) new VipStateUpdater(intValue, 3).invoke(s));
                return unit;
            case 1:
                int intValue2 = ((Integer) obj).intValue();
                activity.getViewModel().updateUiState(s -> (PointUiState) new VipStateUpdater(intValue2, 2).invoke(s));
                return unit;
            default:
                // Other kinds expect a Boolean and apply it through FlagStateReducer.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                activity.getViewModel().updateUiState(s -> (PointUiState) new FlagStateReducer(booleanValue, 1).invoke(s));
                return unit;
        }
    }
}
