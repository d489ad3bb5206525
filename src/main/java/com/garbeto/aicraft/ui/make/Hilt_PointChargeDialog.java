/*
 * Base DialogFragment for PointChargeDialog that joins Hilt's fragment component and sets the
 * dialog's mainApiService. Both onAttach overloads build the Hilt context wrapper via
 * ensureContext() and then call injectDependencies(), which assigns the service once from the
 * app-level provider. componentManager() creates the FragmentComponentManager lazily.
 * getContext(), onGetLayoutInflater() and the ViewModel factory hand out Hilt-aware versions of
 * their base results.
 */
package com.garbeto.aicraft.ui.make;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.garbeto.aicraft.api.MainApiService;

import app.di.ViewWithFragmentComponentImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PointChargeDialog extends DialogFragment implements GeneratedComponentManagerHolder {

    /**
     * The ContextWrapper created lazily by ensureContext().
     */
    public ContextWrapper contextWrapper;
    /**
     * Whether the fragment getContext() fix is disabled.
     */
    public boolean contextFixDisabled;
    /**
     * Cached ComponentManager is set by componentManager()
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Guards the one-time creation of componentManager; final so every thread locks the same
     * object.
     */
    public final Object componentManagerLock = new Object();

    // Whether this fragment is injected.
    public boolean injected = false;

    /**
     * Generated component for {@link #componentManager()}
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        // On androidx, super.onAttach(context) forwards to onAttach(Activity) when an activity
        // hosts the dialog, so injection typically happens there first and the calls below do
        // nothing.
        super.onAttach(context);
        ensureContext();
        injectDependencies();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // A wrapper left over from an earlier attach must belong to this same activity, or
        // IllegalStateException is thrown.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectDependencies();
    }

    /**
     * Creates, if necessary, and returns the {@link FragmentComponentManager} for the current fragment instance.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Context getContext() {
        // Returns null once the fragment is detached unless the fix is disabled; in that case the
        // wrapper from the last attach is returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    /**
     * Creates the wrapper and reads the fix flag only on the first call; later calls keep the
     * first host's values.
     */
    public final void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Runs after ensureContext() in both attach paths, so the component lookup happens with a
     * context in place.
     */
    public final void injectDependencies() {
        if (!injected) {
            // Marked before the lookup, so a second attach never fetches the service again, even
            // for a new host.
            injected = true;
            // mainApiService comes from the app-level provider, reached through the fragment
            // component's appState.
            PointChargeDialogEntryPoint entryPoint = (PointChargeDialogEntryPoint) generatedComponent();
            ((PointChargeDialog) UnsafeCasts.unsafeCast(this)).mainApiService =
                    (MainApiService) ((ViewWithFragmentComponentImpl) entryPoint).appState.mainApiServiceProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the cloned inflater's context keeps injection available to views this dialog
        // inflates.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is passed to Hilt, which returns the factory this dialog uses for its
        // ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
