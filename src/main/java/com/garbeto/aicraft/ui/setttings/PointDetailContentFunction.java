/*
 * Compose callback that takes a Composer and an Integer and redraws either the point detail screen
 * (action 0) or its tabs (any other action). It passes on the flags captured at construction.
 */
package com.garbeto.aicraft.ui.setttings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PointDetailContentFunction implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int action;
    public final PointDetailActivity activity;
    public final int changedFlags;

    /**
     * The second argument becomes the flags and the third the action, the reverse of the field
     * order.
     */
    public PointDetailContentFunction(PointDetailActivity pointDetailActivity, int i, int i2) {
        this.action = i2;
        this.activity = pointDetailActivity;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        PointDetailActivity pointDetailActivity = this.activity;
        int i = this.changedFlags;
        int i2 = this.action;
        Composer composer2 = (Composer) composer;
        ((Integer) obj).getClass();
        switch (i2) {
            case 0:
                // The lowest bit is set before the flags are updated, so captured flags of 6 are
                // passed in as 7.
                pointDetailActivity.PointDetailScreen(composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            default:
                pointDetailActivity.PointDetailTabs(composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
        }
        return unit;
    }
}
