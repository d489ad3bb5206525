package com.garbeto.aicraft.ui.make.lipsync;

import com.garbeto.aicraft.ui.personal.vip.BuyPointActivity;

import kotlin.Unit;

/**
 * The fragment constructor sets variant 0 (start generation); the callback constructor sets
 * variant 1 (report the inverse of enabled).
 */
public final class LipSyncGenerateAction implements F1.a_2 {

    // 0: start generation, otherwise pass the negated flag to the callback.
    public final int variant;

    public final Object target;

    public final boolean enabled;

    public LipSyncGenerateAction(F1.k callback, boolean enabled) {
        this.variant = 1;
        this.target = callback;
        this.enabled = enabled;
    }

    public LipSyncGenerateAction(boolean enabled, AiLipSyncFragment fragment) {
        this.variant = 0;
        this.enabled = enabled;
        this.target = fragment;
    }

    @Override // F1.a_2
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object obj = this.target;
        boolean enabled = this.enabled;
        switch (this.variant) {
            case 0:
                // When enabled was false at capture, the click does nothing.
                if (enabled) {
                    ((AiLipSyncFragment) obj).getViewModel().generateLipSyncVideo();
                }
                return unit;
            default:
                int defaultIndex = BuyPointActivity.DEFAULT_INDEX;
                // For example, enabled true sends false to the callback, and false sends true.
                boolean toggled = !enabled;
                ((F1.k) obj).invoke(Boolean.valueOf(toggled));
                return unit;
        }
    }
}
