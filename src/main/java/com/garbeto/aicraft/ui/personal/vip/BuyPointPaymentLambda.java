/*
 * Replays BuyPointActivity.agreementCheckbox when Compose restarts it, with the visible and
 * checked flags and the change callback fixed at construction. The stored change bits get bit 0
 * set so the checkbox is recomposed rather than skipped.
 */
package com.garbeto.aicraft.ui.personal.vip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class BuyPointPaymentLambda implements F1.n {
    public final BuyPointActivity activity;
    public final boolean visible;
    public final boolean checked;
    public final F1.k onChange;
    public final int changedFlags;

    public BuyPointPaymentLambda(BuyPointActivity activity, boolean visible, boolean checked, F1.k onChange, int changedFlags) {
        this.activity = activity;
        this.visible = visible;
        this.checked = checked;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        BuyPointActivity activity = this.activity;
        boolean visible = this.visible;
        boolean checked = this.checked;
        F1.k onChange = this.onChange;
        int defaultIndex = BuyPointActivity.pointSection$default;
        // Because checked is a final field, each restart redraws the state captured at creation; a
        // new value needs a new instance.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        activity.agreementCheckbox(visible, checked, onChange, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
