/*
 * Zero-argument action that finds the NavController of the captured fragment and calls navigateUp,
 * which pops the current destination. It returns Unit for the Kotlin callback.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

// Shared "navigate up" action; classId selects whether the host is a BgmFragment or a BgmListFragment.
public final class NavigateUpAction implements Function0<Object> {
    public final int classId;
    public final Fragment fragment;

    public NavigateUpAction(Fragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // The cast must match classId: passing a BgmListFragment with classId 0 throws
                // ClassCastException.
                FragmentKt.findNavController((BgmFragment) this.fragment).navigateUp();
                return Unit.INSTANCE;
            default:
                FragmentKt.findNavController((BgmListFragment) this.fragment).navigateUp();
                return Unit.INSTANCE;
        }
    }
}
