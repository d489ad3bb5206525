/*
 * Base DialogFragment for PermissionPreConfirmDialog that links the dialog to Hilt's fragment
 * component. componentManager() builds one FragmentComponentManager lazily, and
 * generatedComponent() hands out its component. Both onAttach overloads wrap the host context
 * through ensureContext() and mark the fragment injected once. getContext() and
 * onGetLayoutInflater() expose Hilt-wrapped contexts, and the default ViewModel factory is routed
 * through Hilt's fragment factory.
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

public abstract class Hilt_PermissionPreConfirmDialog extends DialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Built on the first attach or getContext() call and then reused; it wraps the host context
     * together with this fragment.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read from the host context when the wrapper is built; when true, getContext() keeps
     * returning the wrapper even after the fragment's own context is gone.
     */
    public boolean contextFixDisabled;
    /**
     * Volatile so the double-checked creation in componentManager() publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set true on the first attach; later attaches skip the component lookup.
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
        // Example: after detach super.getContext() is null, so with the fix enabled this returns
        // null instead of a stale wrapper.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        // On androidx the base onAttach(Context) forwards to onAttach(Activity) when an activity
        // hosts the fragment, so that overload usually runs first and the injected flag stops the
        // lookup from repeating here.
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            PermissionPreConfirmDialogEntryPoint entryPoint = (PermissionPreConfirmDialogEntryPoint) generatedComponent();
            PermissionPreConfirmDialog dialog = (PermissionPreConfirmDialog) UnsafeCasts.unsafeCast(this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if a wrapper from an earlier attach points at a different
        // activity, as happens when a retained instance is reattached.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(
                contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            PermissionPreConfirmDialogEntryPoint entryPoint = (PermissionPreConfirmDialogEntryPoint) generatedComponent();
            PermissionPreConfirmDialog dialog = (PermissionPreConfirmDialog) UnsafeCasts.unsafeCast(this);
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // Double-checked locking: the lock is taken only while the manager is still null, and
            // the second check stops two threads from each creating one.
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
        // Cloning the inflater into a Hilt wrapper lets views inflated by this dialog reach the
        // fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the base factory to Hilt, which supplies the factory used for ViewModels requested
        // by this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
