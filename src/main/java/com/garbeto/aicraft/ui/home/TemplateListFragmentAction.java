/*
 * Actions bound to a TemplateListFragment. Kind 0 reloads the template list, and any other kind
 * leaves the screen.
 */
package com.garbeto.aicraft.ui.home;

import android.app.Activity;

import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class TemplateListFragmentAction implements Function0 {
    public final TemplateListFragment fragment;
    public final int kind;

    public TemplateListFragmentAction(TemplateListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                TemplateListFragment templateListFragment = fragment;
                // Reads the template class from the fragment's navigation arguments and passes it
                // to the view model's fetchTemplateList. A reload therefore requests the same
                // class the screen was opened with.
                templateListFragment.getViewModel().fetchTemplateList(((TemplateListFragmentArgs) templateListFragment.navArgs.getValue()).getTemplateClass());
                return Unit.INSTANCE;
            default:
                TemplateListFragment templateListFragment2 = fragment;
                // Leave the screen: pop the back stack, or close the activity when nothing is left to pop.
                if (!FragmentKt.findNavController(templateListFragment2).navigateUp()) {
                    Activity activity = templateListFragment2.getActivity();
                    // getActivity returns null when the fragment is not attached, and in that case
                    // finish is skipped.
                    if (activity != null) {
                        activity.finish();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
