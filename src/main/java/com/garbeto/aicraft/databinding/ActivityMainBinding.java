/*
 * Binds the main screen layout's ConstraintLayout root to its blur view, bottom navigation view
 * and fragment container. inflate always inflates with no parent and goes straight to bind. bind
 * checks the three ids in order and throws, naming the first one it cannot find.
 */
package com.garbeto.aicraft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbeto.aicraft.R;
import com.garbeto.aicraft.widgets.BottomNavView;

import eightbitlab.com.blurview.BlurView;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final BlurView blurView;
    @NonNull
    public final BottomNavView bottomNav;
    @NonNull
    public final FragmentContainerView navHostFragment;

    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView blurView, @NonNull BottomNavView bottomNav, @NonNull FragmentContainerView navHostFragment) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.bottomNav = bottomNav;
        this.navHostFragment = navHostFragment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root comes back detached with no container layout params,
        // and the caller must place it.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // The nested checks leave id equal to the last id tried, so if bottomNav is missing the
        // exception names bottomNav rather than blurView.
        int id = R.id.blurView;
        BlurView blurView = ViewBindings.findChildViewById(rootView, id);
        if (blurView != null) {
            id = R.id.bottomNav;
            BottomNavView bottomNav = ViewBindings.findChildViewById(rootView, id);
            if (bottomNav != null) {
                id = R.id.navHostFragment;
                FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
                if (navHostFragment != null) {
                    // The layout root must be a ConstraintLayout; any other root type throws
                    // ClassCastException.
                    return new ActivityMainBinding((ConstraintLayout) rootView, blurView, bottomNav, navHostFragment);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
