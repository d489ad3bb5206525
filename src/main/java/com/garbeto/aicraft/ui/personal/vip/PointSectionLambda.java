/*
 * Replays one list section of the point purchase screen on a Compose restart. It uses the captured
 * item list, selected index and selection callback, and sets bit 0 of the stored change bits to
 * force recomposition. Kind 0 calls pointOptionsGrid, and any other kind calls
 * paymentMethodSelector. Both branches use the same fields, so only the kind value chooses between
 * the grid and the selector.
 */
package com.garbeto.aicraft.ui.personal.vip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;

public final class PointSectionLambda implements F1.n {
    public final BuyPointActivity activity;
    public final List items;
    /**
     * Position of the highlighted entry in items, passed on as is with no bounds check in this
     * class.
     */
    public final int selectedIndex;
    /**
     * Callback handed to the section so it can report a new selection; this class never calls it
     * itself.
     */
    public final F1.k onSelect;
    public final int changedFlags;
    public final int kind;

    public PointSectionLambda(BuyPointActivity activity, List items, int selectedIndex, F1.k onSelect, int changedFlags, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit=Unit.INSTANCE;
        int changedFlags = this.changedFlags;
        switch (this.kind) {
            // Only kind 0 draws the point options grid.
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                BuyPointActivity activity = this.activity;
                List items = this.items;
                int selectedIndex = this.selectedIndex;
                F1.k onSelect = this.onSelect;
                int defaultIndex = BuyPointActivity.pointSection$default;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                activity.pointOptionsGrid(items, selectedIndex, onSelect, composer, updateChangedFlags);
                return unit;
            // Kind 1 or any other nonzero value draws the payment method selector from the same
            // list and index.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                BuyPointActivity activity2 = this.activity;
                List items2 = this.items;
                int selectedIndex2 = this.selectedIndex;
                F1.k onSelect2 = this.onSelect;
                int defaultIndex2 = BuyPointActivity.pointSection$default;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                activity2.paymentMethodSelector(items2, selectedIndex2, onSelect2, composer2, updateChangedFlags2);
                return unit;
        }
    }
}
