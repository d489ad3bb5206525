/*
 * Carries a special item and the fragment that shows it, and either starts a purchase for the item
 * or hands the item to the shared pay banner. The kind is set by which constructor is called
 * rather than passed in, so argument order decides the behavior.
 */
package com.garbeto.aicraft.ui.personal.vip;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.garbeto.aicraft.model.personal.SpecialItem;
import com.garbeto.aicraft.widgets.GlobalPayBannerManager;

import kotlin.jvm.functions.Function0;

// Zero-argument callback; kind selects which action runs for the special item
public final class VipPurchaseAction implements Function0 {
    public final int kind;
    public final SpecialItem item;
    public final OpenVipFragment fragment;

    /**
     * Putting the item first gives kind 1, the banner hand-off.
     */
    public VipPurchaseAction(SpecialItem item, OpenVipFragment fragment) {
        this.kind = 1;
        this.item = item;
        this.fragment = fragment;
    }

    /**
     * Putting the fragment first gives kind 0, the direct purchase.
     */
    public VipPurchaseAction(OpenVipFragment fragment, SpecialItem item) {
        this.kind = 0;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                FragmentActivity activity = fragment.getActivity();
                // A detached fragment has no activity, so the purchase is skipped rather than
                // started.
                if (activity != null) {
                    fragment.getViewModel().buyAndJoin(activity, item.getItemId(), item.getPayWay());
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Hand the item over to the global pay banner and close the current screen
                GlobalPayBannerManager.INSTANCE.setCurrentItem(item);
                // The banner state is set before the activity finishes. Without an activity
                // nothing is finished, but the banner is still set.
                GlobalPayBannerManager.INSTANCE.setShowing(true);
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
