/*
 * Runs one of three back-navigation actions on a fragment, picked by the integer variant fixed at
 * construction. Variant 0 treats the fragment as a PointRecordFragment and only navigates up.
 * Variant 1 (SettingsFragment2) and every other value (TeenagerModeFragment) also finish the host
 * activity when navigateUp returns false.
 */
package com.garbeto.aicraft.ui.setttings;

import androidx.navigation.fragment.FragmentKt;

import com.garbeto.aicraft.ui.base.BaseFragment;

public final class NavigateUpRunnable implements Runnable {
    public final BaseFragment fragment;
    public final int variant;

    public NavigateUpRunnable(BaseFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int variant = this.variant;
        Object target = this.fragment;
        // Each case casts the stored fragment to its own type, so a variant paired with a
        // different fragment type throws ClassCastException when run rather than at construction.
        switch (variant) {
            case 0:
                FragmentKt.findNavController((PointRecordFragment) target).navigateUp();
                return;
            case 1:
                SettingsFragment2 settingsFragment2 = (SettingsFragment2) target;
                if (!FragmentKt.findNavController(settingsFragment2).navigateUp()) {
                    settingsFragment2.requireActivity().finish();
                    return;
                }
                return;
            default:
                TeenagerModeFragment teenagerModeFragment = (TeenagerModeFragment) target;
                if (!FragmentKt.findNavController(teenagerModeFragment).navigateUp()) {
                    teenagerModeFragment.requireActivity().finish();
                    return;
                }
                return;
        }
    }
}
