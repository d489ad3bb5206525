/*
 * Replays a payment method row when Compose restarts it, calling paymentMethodItem on either
 * screen with the captured label resource, text, enabled flag and click action. Kind 0 casts the
 * activity to BuyPointActivity. Any other kind casts it to BuyVipActivity, so the kind and the
 * activity type must agree or invoke throws ClassCastException. Both branches force recomposition
 * by setting bit 0 of the stored change bits.
 */
package com.garbeto.aicraft.ui.personal.vip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garbeto.aicraft.ui.base.ImmersiveActivity;

import kotlin.Unit;

public final class BuyPointRowComposable implements F1.n {
    public final ImmersiveActivity activity;
    /**
     * An Android resource id passed straight to paymentMethodItem, which resolves it; it is not
     * checked here.
     */
    public final int labelRes;
    public final String text;
    public final boolean enabled;
    public final F1.a_2 onClick;
    public final int changedFlags;
    public final int kind;

    /**
     * The kind parameter is stored first, before the other fields; any value other than 0 selects
     * the VIP branch.
     */
    public BuyPointRowComposable(ImmersiveActivity activity, int labelRes, String text, boolean enabled, F1.a_2 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.labelRes = labelRes;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit=Unit.INSTANCE;
        ImmersiveActivity activity = this.activity;
        int changedFlags = this.changedFlags;
        switch (this.kind) {
            // Point screen branch, used only when kind is exactly 0.
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int defaultIndex = BuyPointActivity.pointSection$default;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                int labelRes = this.labelRes;
                String str = this.text;
                boolean enabled = this.enabled;
                F1.a_2 onClick = this.onClick;
                ((BuyPointActivity) activity).paymentMethodItem(labelRes, str, enabled, onClick, composer, updateChangedFlags);
                return unit;
            // Covers every nonzero kind, so a stray value such as 5 still routes to
            // BuyVipActivity.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int defaultIndex2 = BuyVipActivity.$stable;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                int labelRes2 = this.labelRes;
                String str2 = this.text;
                boolean enabled2 = this.enabled;
                F1.a_2 onClick2 = this.onClick;
                ((BuyVipActivity) activity).paymentMethodItem(labelRes2, str2, enabled2, onClick2, composer2, updateChangedFlags2);
                return unit;
        }
    }
}
