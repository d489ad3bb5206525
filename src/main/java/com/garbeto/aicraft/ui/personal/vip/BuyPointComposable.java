/*
 * Wraps BuyPointActivity.contentView in a two-argument function object that takes a Composer and
 * an Integer. Every kind value, whether 0, 1 or any other, makes the same call and returns Unit.
 */
package com.garbeto.aicraft.ui.personal.vip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class BuyPointComposable implements functions.SuspendAction {
    public final int kind;

    /**
     * The second argument becomes flags and the third becomes kind.
     */
    public BuyPointComposable(BuyPointActivity buyPointActivity, int i, int i2) {
        this.kind = i2;
        this.activity = buyPointActivity;
        this.flags = i;
    }

    public final BuyPointActivity activity;

    public final int flags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int defaultIndex = BuyPointActivity.DEFAULT_INDEX;
        switch (this.kind) {
            case 0:
                // Bit 0 is ORed into the stored flags before updateChangedFlags maps them, so
                // stored flags 6 reach contentView as updateChangedFlags(7).
                this.activity.contentView(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 1:
                this.activity.contentView(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            default:
                this.activity.contentView(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
