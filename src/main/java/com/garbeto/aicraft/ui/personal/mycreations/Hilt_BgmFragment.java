/*
 * Attaches BgmFragment to Hilt's fragment component. On attach it wraps the host context, then
 * once per instance fetches the component and casts it to BgmFragmentEntryPoint. The lazily built
 * FragmentComponentManager supplies that component. getContext returns the wrapped context and new
 * layout inflaters carry it, and Hilt's view model factory replaces the default one. Both onAttach
 * overloads share componentContext and injected, so whichever runs first does the work.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BgmFragment extends Fragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    public boolean contextFixDisabled;
    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager cachedComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before the component is fetched, so repeated or overlapping attach calls do the setup
     * once.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // The cast throws ClassCastException if the component does not implement
            // BgmFragmentEntryPoint.
            BgmFragmentEntryPoint entryPoint = (BgmFragmentEntryPoint) generatedComponent();
            BgmFragment bgmFragment = (BgmFragment) UnsafeCasts.unsafeCast(this);
            entryPoint.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fragment.onAttach(Context) forwards here when the host has an activity, so this check
        // first runs with componentContext still null. On a later attach it throws
        // IllegalStateException if the stored wrapper belongs to another activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            BgmFragmentEntryPoint entryPoint = (BgmFragmentEntryPoint) generatedComponent();
            BgmFragment bgmFragment = (BgmFragment) UnsafeCasts.unsafeCast(this);
            entryPoint.getClass();
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        if (this.cachedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.cachedComponentManager;
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            // Runs only while componentContext is null, so the wrapper and the context-fix flag
            // are read from the first host context and kept.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach the host context is null, and with the fix flag false this returns null.
        // With the flag true, the stored wrapper is returned even after the host context is gone.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
