/*
 * Hilt base class for the DialogFragment PermissionPreConfirmDialog2. It attaches to Hilt's
 * fragment component through a FragmentComponentManager that componentManager() creates on first
 * use, wraps the host context in ensureContext() during attach, and flips the injected flag once.
 * getContext(), onGetLayoutInflater() and getDefaultViewModelProviderFactory() return Hilt-aware
 * versions of the base results.
 */
package com.garbeto.aicraft.ui.make;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PermissionPreConfirmDialog2 extends DialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Null until the first attach or getContext() call; ensureContext() fills it once and never
     * replaces it.
     */
    public ContextWrapper contextWrapper;
    /**
     * Captured alongside the wrapper; true keeps getContext() handing out the wrapper after
     * detach.
     */
    public boolean contextFixDisabled;
    /**
     * Volatile so a manager built under the lock is fully visible to threads that read it without
     * locking.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Becomes true on the first attach and stays true for the fragment's lifetime.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // The fragment's own context is null before attach and after detach; with the fix enabled
        // that null is passed on.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        // On androidx the base call reaches onAttach(Activity) when an activity is the host, so
        // the work below has usually already run.
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            PermissionPreConfirmDialog2EntryPoint entryPoint = (PermissionPreConfirmDialog2EntryPoint) generatedComponent();
            PermissionPreConfirmDialog2 dialog = (PermissionPreConfirmDialog2) UnsafeCasts.unsafeCast(this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching to another activity while a wrapper is still set fails here with
        // IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(
                contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            PermissionPreConfirmDialog2EntryPoint entryPoint = (PermissionPreConfirmDialog2EntryPoint) generatedComponent();
            PermissionPreConfirmDialog2 dialog = (PermissionPreConfirmDialog2) UnsafeCasts.unsafeCast(this);
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // The lock is entered only while the field is null, and the inner check keeps a racing
            // thread from replacing the first manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated from this inflater see the Hilt wrapper as their context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt receives the base factory and supplies the one used for this dialog's ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
