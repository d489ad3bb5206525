/*
 * Recompose callback for PointDetailActivity's composables, invoked by Compose with a Composer as
 * its first argument. Variant 0 redraws BalanceCard and any other variant redraws PointRecordList,
 * each with the captured int value, and both return Unit.
 */
package com.garbeto.aicraft.ui.setttings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PointDetailComposeLambda implements Function2<Object, Object, Object> {
    public final int value;
    public final PointDetailActivity activity;
    public final int variant;
    public final int changed;

    public PointDetailComposeLambda(PointDetailActivity pointDetailActivity, int value, int changed, int variant) {
        this.variant = variant;
        this.activity = pointDetailActivity;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Unit unit = Unit.INSTANCE;
        // The captured changed mask, with its lowest bit set, goes through updateChangedFlags once
        // before the branch. The second invoke argument is not read in either case.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PointDetailActivity pointDetailActivity = this.activity;
        switch (this.variant) {
            case 0:
                pointDetailActivity.BalanceCard(this.value, (Composer) composer, updateChangedFlags);
                return unit;
            default:
                pointDetailActivity.PointRecordList(this.value, (Composer) composer, updateChangedFlags);
                return unit;
        }
    }
}
