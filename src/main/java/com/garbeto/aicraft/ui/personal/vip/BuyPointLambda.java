/*
 * Replays BuyPointActivity.bottomSection when Compose restarts that scope. It passes the expanded
 * flag, item list, selected index, callbacks, enabled flag, ratio and dismiss action captured at
 * construction. It also passes the Composer it receives and the stored change bits with bit 0 set.
 * There is a single target, so unlike the sibling classes it has no kind field.
 */
package com.garbeto.aicraft.ui.personal.vip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;

public final class BuyPointLambda implements F1.n {
    public final BuyPointActivity activity;
    public final boolean expanded;
    public final List items;
    /**
     * An index into items, handed through as is; nothing here checks it against the list size.
     */
    public final int selected;
    public final F1.k onSelect;
    public final boolean enabled;
    public final F1.k onClick;
    public final double ratio;
    public final F1.a_2 onDismiss;
    public final int changedFlags;

    public BuyPointLambda(BuyPointActivity activity, boolean expanded, List items, int selected, F1.k onSelect, boolean enabled, F1.k onClick, double ratio, F1.a_2 onDismiss, int changedFlags) {
        this.activity = activity;
        this.expanded = expanded;
        this.items = items;
        this.selected = selected;
        this.onSelect = onSelect;
        this.enabled = enabled;
        this.onClick = onClick;
        this.ratio = ratio;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        BuyPointActivity activity = this.activity;
        boolean expanded = this.expanded;
        List items = this.items;
        int selected = this.selected;
        F1.k onSelect = this.onSelect;
        boolean enabled = this.enabled;
        F1.k onClick = this.onClick;
        double ratio = this.ratio;
        F1.a_2 onDismiss = this.onDismiss;
        int defaultIndex = BuyPointActivity.pointSection$default;
        // For stored flags 4 this passes updateChangedFlags(5), forcing bottomSection to recompose
        // with the same captured arguments.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        activity.bottomSection(expanded, items, selected, onSelect, enabled, onClick, ratio, onDismiss, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
