/*
 * Replays one item row of the point or VIP purchase screens when Compose restarts it. It does this
 * by calling the activity's item function again with the arguments captured at construction. The
 * kind field picks the target: 0 calls BuyPointActivity.pointOptionItem with a PointItem, 1 calls
 * BuyVipActivity.productItem with a VipItem, and any other value calls BuyVipActivity.functionItem
 * with a BannerItem. The activity, item and modifier are stored as wider types and cast back
 * inside invoke. If the kind does not match the objects passed in, the cast throws
 * ClassCastException.
 */
package com.garbeto.aicraft.ui.personal.vip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garbeto.aicraft.ui.base.ImmersiveActivity;
import com.garbeto.aicraft.ui.personal.data.BannerItem;
import com.garbeto.aicraft.ui.personal.data.PointItem;
import com.garbeto.aicraft.ui.personal.data.VipItem;

import kotlin.Unit;

public final class BuyItemComposable implements F1.n {
    public final ImmersiveActivity activity;
    /**
     * Held as Object so one class can carry a PointItem, VipItem or BannerItem; the kind decides
     * which cast applies.
     */
    public final Object item;
    public final boolean selected;
    public final F1.a_2 onClick;
    /**
     * Holds a Compose Modifier for kinds 0 and 1 and a dev.chrisbanes.haze.r_2 value for kind 2,
     * so it is typed Object and cast per branch.
     */
    public final Object modifier;
    /**
     * Change bits from the original call; invoke sets bit 0 before passing them on, so 6 becomes
     * 7.
     */
    public final int changedFlags;
    public final int kind;

    public BuyItemComposable(ImmersiveActivity activity, Object item, boolean selected, F1.a_2 onClick, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Always sets kind to 2, so instances built here take the functionItem branch; note the
     * modifier comes before onClick here, unlike the other constructor.
     */
    public BuyItemComposable(BuyVipActivity activity, BannerItem item, boolean selected, dev.chrisbanes.haze.r_2 modifier, F1.a_2 onClick, int changedFlags) {
        this.kind = 2;
        this.activity = activity;
        this.item = item;
        this.selected = selected;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit=Unit.INSTANCE;
        Object item = this.item;
        ImmersiveActivity activity = this.activity;
        Object obj1 = this.modifier;
        int changedFlags = this.changedFlags;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int defaultIndex = BuyPointActivity.pointSection$default;
                // OR-ing in 1 sets the lowest change bit, which Compose uses to force the
                // restarted call to recompose instead of skipping it; updateChangedFlags then
                // adjusts the rest.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                boolean selected = this.selected;
                F1.a_2 onClick = this.onClick;
                ((BuyPointActivity) activity).pointOptionItem((PointItem) item, selected, onClick, (Modifier) obj1, composer, updateChangedFlags);
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int defaultIndex2 = BuyVipActivity.$stable;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                boolean selected2 = this.selected;
                F1.a_2 onClick2 = this.onClick;
                ((BuyVipActivity) activity).productItem((VipItem) item, selected2, onClick2, (Modifier) obj1, composer2, updateChangedFlags2);
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int defaultIndex3 = BuyVipActivity.$stable;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // The modifier slot is cast to r_2 and passed ahead of onClick to match
                // functionItem's parameter order.
                dev.chrisbanes.haze.r_2 r_ = (dev.chrisbanes.haze.r_2) obj1;
                F1.a_2 onClick3 = this.onClick;
                ((BuyVipActivity) activity).functionItem((BannerItem) item, this.selected, r_, onClick3, composer3, updateChangedFlags3);
                return unit;
        }
    }
}
