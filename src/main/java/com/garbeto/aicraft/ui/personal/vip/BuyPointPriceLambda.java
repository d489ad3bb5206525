/*
 * Replays BuyPointActivity.purchaseButton on a Compose restart, passing the captured amount and
 * pay action with the stored change bits forced by setting bit 0.
 */
package com.garbeto.aicraft.ui.personal.vip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class BuyPointPriceLambda implements F1.n {
    public final BuyPointActivity activity;
    /**
     * Passed to purchaseButton as a double without rounding or range checks here.
     */
    public final double amount;
    public final F1.a_2 onPay;
    public final int changedFlags;

    public BuyPointPriceLambda(BuyPointActivity activity, double amount, F1.a_2 onPay, int changedFlags) {
        this.activity = activity;
        this.amount = amount;
        this.onPay = onPay;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        BuyPointActivity activity = this.activity;
        double amount = this.amount;
        F1.a_2 onPay = this.onPay;
        int defaultIndex = BuyPointActivity.pointSection$default;
        // For stored flags 2 the button receives updateChangedFlags(3).
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        activity.purchaseButton(amount, onPay, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
