/*
 * Hilt base for HomeFragment. On attach it wraps the host context once in a Hilt context wrapper,
 * then injects loginRepository and startUtil from the application component a single time.
 * getContext and the layout inflater hand out that wrapped context. Both onAttach overloads create
 * the wrapper before injecting.
 */
package com.garbeto.aicraft.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.garbeto.aicraft.ui.base.BaseFragment;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;

import app.di.AppComponentImpl;
import app.di.ViewWithFragmentComponentImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HomeFragment extends BaseFragment {
    public ContextWrapper contextWrapper4;
    public boolean contextWrapperDisabled;
    public boolean injected4 = false;

    @Override
    public final Context getContext() {
        // Returns null once the host context is gone, unless the get-context fix is disabled; in
        // that case the old wrapper is still returned.
        if (super.getContext() == null && !this.contextWrapperDisabled) {
            return null;
        }
        ensureContextWrapper2();
        return this.contextWrapper4;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper4;
        // A second attach is allowed only to the activity the existing wrapper already belongs to;
        // otherwise checkState throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper2();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper2();
        inject();
    }

    @Override
    public final void inject() {
        // The flag makes repeated attaches skip injection, so the fields are set from the first
        // attach only.
        if (!this.injected4) {
            this.injected4 = true;
            HomeFragmentInjector injector = (HomeFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            BaseFragment fragment = (HomeFragment) UnsafeCasts.unsafeCast(this);
            // Both dependencies come from the application-level component, reached through the
            // fragment component.
            AppComponentImpl appState = ((ViewWithFragmentComponentImpl) injector).appState;
            fragment.loginRepository = (LoginRepository) appState.loginRepositoryProvider.get();
            fragment.startUtil = appState.startUtil();
        }
    }

    public final void ensureContextWrapper2() {
        // Created once; the disabled flag is read from the same host context at that moment and is
        // not updated later.
        if (this.contextWrapper4 == null) {
            this.contextWrapper4 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
