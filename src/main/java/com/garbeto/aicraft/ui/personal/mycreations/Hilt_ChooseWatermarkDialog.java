/*
 * Prepares ChooseWatermarkDialog, a bottom sheet, for Hilt. Either onAttach overload wraps the
 * host context and then calls inject. Once per instance, inject takes the fragment component from
 * the lazily built FragmentComponentManager and sets the dialog's mainApiService from the
 * application state that component exposes. getContext and inflaters use the wrapped context, and
 * view models come from Hilt's factory wrapped around the default one.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.garbeto.aicraft.api.MainApiService;

import app.di.ViewWithFragmentComponentImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChooseWatermarkDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    public boolean contextFixDisabled;
    public volatile FragmentComponentManager cachedComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards inject so the service is assigned only once, even when one attach runs both
     * overloads.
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
        // Passes on the first attach, when componentContext is null. A later attach to an activity
        // other than the stored wrapper's fails with IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // The volatile read skips locking once a manager exists, and the second check inside the
        // lock keeps a single manager per dialog.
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
            // The context-fix flag is read once, together with the wrapper, from the first host
            // context.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // For example, before attach with the flag false this returns null; once attached it
        // returns the same wrapper on every call.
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

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The component must be a ViewWithFragmentComponentImpl, or the cast on the next step
            // throws ClassCastException; the provider in its appState supplies the MainApiService.
            ChooseWatermarkDialogEntryPoint entryPoint = (ChooseWatermarkDialogEntryPoint) generatedComponent();
            ((ChooseWatermarkDialog) UnsafeCasts.unsafeCast(this)).mainApiService = (MainApiService) ((ViewWithFragmentComponentImpl) entryPoint).appState.mainApiServiceProvider.get();
        }
    }
}
