/*
 * Connects PointRecordFragment to Hilt through the fragment component. Both onAttach overloads
 * create the context wrapper before calling inject(). The wrapper and the fix flag read beside it
 * are made once and reused by getContext. onGetLayoutInflater clones the inflater with a fresh
 * wrapper for each call. inject() casts the component to ViewWithFragmentComponentImpl and reads
 * the app state from it.
 */
package com.garbeto.aicraft.ui.setttings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.garbeto.aicraft.ui.base.BaseFragment;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;

import app.di.ViewWithFragmentComponentImpl;
import app.di.AppComponentImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for PointRecordFragment. On attach it wraps the context and fills loginRepository and
 * startUtil.
 */
public abstract class Hilt_PointRecordFragment extends BaseFragment {
    /**
     * Cached wrapper around the host context, created on first need and kept for the fragment's
     * life.
     */
    public ContextWrapper contextWrapper;
    /**
     * When true, getContext keeps returning the wrapper even after the host context goes null.
     */
    public boolean contextFixDisabled;
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureOwnContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Accepts a first attach, or a reattach to the same activity; a wrapper bound to another
        // activity fails the check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureOwnContextWrapper();
        inject();
    }

    @Override
    public final Context getContext() {
        // Returns the wrapper while attached, or while detached if the fix is disabled; otherwise
        // null.
        if (super.getContext() != null || this.contextFixDisabled) {
            ensureOwnContextWrapper();
            return this.contextWrapper;
        }
        return null;
    }

    public final void ensureOwnContextWrapper() {
        if (this.contextWrapper == null) {
            // Both reads use super.getContext(), bypassing this class's own getContext override.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            // The flag turns the second call into a no-op when both onAttach overloads run for one
            // attach.
            this.injected = true;
            PointRecordEntryPoint entryPoint = (PointRecordEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            BaseFragment fragment = (PointRecordFragment) UnsafeCasts.unsafeCast(this);
            AppComponentImpl singletonComponent = ((ViewWithFragmentComponentImpl) entryPoint).appState;
            fragment.loginRepository = (LoginRepository) singletonComponent.loginRepositoryProvider.get();
            fragment.startUtil = singletonComponent.startUtil();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater parent = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper on each call, separate from the cached contextWrapper field.
        return parent.cloneInContext(FragmentComponentManager.createContextWrapper(parent, this));
    }
}
