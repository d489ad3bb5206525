/*
 * Connects MyCreationDetailFragment to Hilt, building on BaseFragment. Attaching builds a context
 * wrapper once, then inject fetches the component through this fragment as a
 * GeneratedComponentManagerHolder. On its first run only, inject sets loginRepository and
 * startUtil from the component's application state. getContext returns the wrapper, and inflaters
 * are cloned onto it.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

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

public abstract class Hilt_MyCreationDetailFragment extends BaseFragment {
    public ContextWrapper componentContext;
    public boolean contextFixDisabled;
    /**
     * Keeps the two assignments from repeating when both onAttach overloads run in one attach.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // An earlier wrapper tied to a different activity makes this throw IllegalStateException;
        // on first attach the wrapper is null and the check passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            MyCreationDetailFragmentEntryPoint entryPoint = (MyCreationDetailFragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            MyCreationDetailFragment myCreationDetailFragment = (MyCreationDetailFragment) UnsafeCasts.unsafeCast(this);
            // A component that is not a ViewWithFragmentComponentImpl makes this cast throw
            // ClassCastException.
            AppComponentImpl appState = ((ViewWithFragmentComponentImpl) entryPoint).appState;
            myCreationDetailFragment.loginRepository = (LoginRepository) appState.loginRepositoryProvider.get();
            myCreationDetailFragment.startUtil = appState.startUtil();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With the fix flag false, a null host context yields null, so callers before attach get
        // no context.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            // Built only while componentContext is null, so the wrapper and the flag reflect the
            // host context of the first attach.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
