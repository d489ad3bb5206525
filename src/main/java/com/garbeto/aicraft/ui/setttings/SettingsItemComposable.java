/*
 * Replays one settings row during recomposition. The constructor stores the arguments of a single
 * SettingsFragment2.AddRow call, and invoke sends them back to that same fragment, together with
 * the Composer passed as the first argument.
 */
package com.garbeto.aicraft.ui.setttings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Restart callback that reruns AddRow with the captured icon, label, enabled state, summary and
 * click action. The second argument is ignored.
 */
public final class SettingsItemComposable implements Function2<Object, Object, Object> {
    public final SettingsFragment2 fragment;
    public final int iconRes;
    public final int labelRes;
    public final boolean enabled;
    public final String summary;
    public final Function0<kotlin.Unit> onClick;
    /**
     * Change bits from the original call; bit 0 is forced on when the row is replayed.
     */
    public final int changedFlags;
    public final int flags;

    public SettingsItemComposable(SettingsFragment2 settingsFragment2, int i, int i2, boolean z, String str, Function0<kotlin.Unit> zeroArgFunction, int i3, int i4) {
        this.fragment = settingsFragment2;
        this.iconRes = i;
        this.labelRes = i2;
        this.enabled = z;
        this.summary = str;
        this.onClick = zeroArgFunction;
        this.changedFlags = i3;
        this.flags = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // changedFlags is ORed with 1 before updateChangedFlags, so 6 becomes 7, for example;
        // flags is passed through unchanged.
        this.fragment.AddRow(this.iconRes, this.labelRes, this.enabled, this.summary, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.flags);
        return Unit.INSTANCE;
    }
}
