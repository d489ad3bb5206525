/*
 * Recompose callback shared by three SettingsFragment2 sections. kind chooses settingsScreen for
 * 0, settingsList for 1 and settingsFooter for any other value. Every branch reruns its section
 * with the passed Composer and returns Unit.
 */
package com.garbeto.aicraft.ui.setttings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SettingsSectionComposable implements Function2<Object, Object, Object> {
    public final int kind;
    public final SettingsFragment2 fragment;
    public final int changedFlags;

    /**
     * The order differs from the fields: the second argument is the change flags and the third is
     * the kind.
     */
    public SettingsSectionComposable(SettingsFragment2 settingsFragment2, int i, int i2) {
        this.kind = i2;
        this.fragment = settingsFragment2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                // Each branch ORs bit 0 into the stored flags before updateChangedFlags, so 0
                // becomes 1, for example.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                this.fragment.settingsScreen(composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                this.fragment.settingsList(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                this.fragment.settingsFooter(composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
