/*
 * Base for VideoGenerateFragment that injects its dependencies when it attaches. Both onAttach
 * overloads create the Hilt context wrapper and then call inject. inject runs once per instance:
 * it reaches the app component through the fragment's entry point and fills the login repository
 * and start helper fields declared on BaseFragment. getContext and onGetLayoutInflater expose the
 * wrapper rather than the raw host context.
 */
package com.garbeto.aicraft.ui.make.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.garbeto.aicraft.ui.base.BaseFragment;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;
import com.garbeto.aicraft.widgets.GenerateBaseFragment;

import app.di.AppComponentImpl;
import app.di.ViewWithFragmentComponentImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VideoGenerateFragment extends GenerateBaseFragment {
    /**
     * Guards inject, so a second attach keeps the fields set the first time.
     */
    public boolean injected10 = false;
    public boolean contextFixDisabled3;
    public ContextWrapper contextWrapper10;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper7();
        this.inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching to an activity other than the one behind the cached wrapper fails this check
        // with an exception.
        Preconditions.checkState(this.contextWrapper10 == null || FragmentComponentManager.findActivity(this.contextWrapper10) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper7();
        this.inject();
    }

    @Override
    public final void inject() {
        if (!this.injected10) {
            this.injected10 = true;
            VideoGenerateFragmentEntryPoint entryPoint = (VideoGenerateFragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            BaseFragment fragment = (VideoGenerateFragment) UnsafeCasts.unsafeCast(this);
            // Relies on the entry point being a ViewWithFragmentComponentImpl; any other type throws
            // ClassCastException here.
            AppComponentImpl appComponent = ((ViewWithFragmentComponentImpl) entryPoint).appState;
            // The repository is taken from the app component's provider, while the start helper
            // comes from calling startUtil on that component.
            fragment.loginRepository = (LoginRepository) appComponent.loginRepositoryProvider.get();
            fragment.startUtil = appComponent.startUtil();
        }

    }

    @Override
    public final Context getContext() {
        // Returns null once detached, unless the context fix is disabled; then the cached wrapper
        // is still returned.
        if (super.getContext() == null && !this.contextFixDisabled3) {
            return null;
        }
        this.ensureContextWrapper7();
        return this.contextWrapper10;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive the wrapper as their context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void ensureContextWrapper7() {
        // Created only once, from the host context read via super.getContext, so the wrapper is
        // never wrapped again.
        if (this.contextWrapper10 == null) {
            this.contextWrapper10 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled3 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }
}
