/*
 * Click handler whose constructor picks the behavior: the flag-and-fragment form starts lip-sync
 * generation only when enabled is true, and the callback form passes the negated flag to the
 * callback, so enabled true sends false.
 */
package com.garbeto.aicraft.ui.make.lipsync;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LipSyncGenerateAction implements Function0<Unit> {

    // 0: start generation, otherwise pass the negated flag to the callback.
    public final int variant;

    public final Object target;

    public final boolean enabled;

    public LipSyncGenerateAction(Function1<Boolean, Unit> callback, boolean enabled) {
        this.variant = 1;
        this.target = callback;
        this.enabled = enabled;
    }

    public LipSyncGenerateAction(boolean enabled, AiLipSyncFragment fragment) {
        this.variant = 0;
        this.enabled = enabled;
        this.target = fragment;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        Object obj = this.target;
        boolean enabled = this.enabled;
        switch (this.variant) {
            case 0:
                // A disabled click does nothing and still returns Unit, with no feedback produced
                // here.
                if (enabled) {
                    ((AiLipSyncFragment) obj).getViewModel().generateLipSyncVideo();
                }
                return unit;
            default:
                boolean toggled = !enabled;
                ((Function1<Boolean, Unit>) obj).invoke(Boolean.valueOf(toggled));
                return unit;
        }
    }
}
