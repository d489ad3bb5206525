/*
 * Recompose callback for PointRecordFragment's composables, invoked by Compose with a Composer and
 * an Integer flags value. Variant 0 re-runs PointRecordComposable and any other variant re-runs
 * ImmersiveScreen. Both pass the captured changed mask, with its lowest bit set, through
 * updateChangedFlags and return Unit.
 */
package com.garbeto.aicraft.ui.setttings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PointRecordComposeLambda implements Function2<Object, Object, Object> {
    public final int changed;
    public final PointRecordFragment fragment;
    public final int variant;

    public PointRecordComposeLambda(PointRecordFragment pointRecordFragment, int changed, int variant) {
        this.variant = variant;
        this.fragment = pointRecordFragment;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Unboxing requires flags to be a non-null Integer, otherwise this throws before any
        // composable runs.
        int intValue = ((Integer) flags).intValue();
        int variant = this.variant;
        int changed = this.changed;
        Object target = this.fragment;
        switch (variant) {
            case 0:
                PointRecordFragment pointRecordFragment = (PointRecordFragment) target;
                pointRecordFragment.PointRecordComposable((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                PointRecordFragment pointRecordFragment2 = (PointRecordFragment) target;
                pointRecordFragment2.ImmersiveScreen((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
