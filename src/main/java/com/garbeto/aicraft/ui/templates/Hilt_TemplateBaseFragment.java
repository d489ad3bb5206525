/*
 * Each onAttach wraps the host context once and then calls inject(), which the injected flag
 * limits to a single run. inject() reaches the app component by casting the fragment component to
 * ViewWithFragmentComponentImpl. getContext() and the layout inflater expose Hilt context
 * wrappers, so code and views that use them resolve against this fragment's component.
 */
package com.garbeto.aicraft.ui.templates;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.garbeto.aicraft.ui.base.BaseFragment;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;
import com.garbeto.aicraft.widgets.GenerateBaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.di.AppComponentImpl;
import app.di.ViewWithFragmentComponentImpl;

import app.photo.upload.TemplateFragmentEntryPoint;

/**
 * Injects loginRepository and startUtil into TemplateBaseFragment once, and wraps its context
 * for Hilt lookups.
 */
public abstract class Hilt_TemplateBaseFragment extends GenerateBaseFragment {
    public ContextWrapper contextWrapper;
    public boolean fragmentGetContextFixDisabled;
    /**
     * Set at the start of inject(), so repeated onAttach calls do not look the component up again.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        // super runs first so that super.getContext() is available when the wrapper is built.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper from an earlier attach must come from this same activity; otherwise checkState
        // throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    /**
     * Not final, and onAttach calls it through virtual dispatch, so an override in a subclass runs
     * instead of this body.
     */
    @Override
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            TemplateFragmentEntryPoint entryPoint = (TemplateFragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            BaseFragment fragment = (TemplateBaseFragment) UnsafeCasts.unsafeCast(this);
            // appState holds the providers; loginRepository comes from a provider's get() and
            // startUtil from a method call.
            AppComponentImpl appComponent = ((ViewWithFragmentComponentImpl) entryPoint).appState;
            fragment.loginRepository = (LoginRepository) appComponent.loginRepositoryProvider.get();
            fragment.startUtil = appComponent.startUtil();
        }
    }

    @Override
    public Context getContext() {
        // With no host context this returns null, unless the fix is disabled; in that case the
        // wrapper is built or reused anyway.
        if (super.getContext() == null && !fragmentGetContextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone see a Hilt wrapper and can look up this fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // super.getContext() avoids recursing into the overridden getContext(), which calls
            // this method.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
