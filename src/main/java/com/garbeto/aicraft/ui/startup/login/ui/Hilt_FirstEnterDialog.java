/*
 * Base for FirstEnterDialog that supplies its Hilt fragment component and dependencies.
 * componentManager lazily creates one FragmentComponentManager per dialog, and generatedComponent
 * reads through it. Each onAttach first ensures a context wrapper around the host context, then
 * injects mainApiService, loginApi and loginRepository once from the application component.
 * getContext and onGetLayoutInflater hand out contexts wrapped for this fragment, and the default
 * view-model factory is routed through Hilt's fragment factory.
 */
package com.garbeto.aicraft.ui.startup.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.garbeto.aicraft.api.LoginApiService;
import com.garbeto.aicraft.api.MainApiService;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.di.ViewWithFragmentComponentImpl;
import app.di.AppComponentImpl;

public abstract class Hilt_FirstEnterDialog extends DialogFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    /**
     * volatile, so the double-checked creation in componentManager makes a fully built manager
     * visible to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean fragmentGetContextFixDisabled;
    /**
     * Flipped to true before the assignments, so repeat attaches skip injection.
     */
    public boolean injected = false;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The unlocked read avoids taking the lock once the manager
        // exists, and the second read under the lock stops two threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on first attach (no wrapper yet) or when the existing wrapper resolves to this
        // same activity. Reattaching to a different activity fails the check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapper around its own context, so views inflated for this
        // dialog get a context bound to this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before any attach the fix flag is false, so a null host context yields null. Only when
        // the flag read at wrapper creation is true does a null host context still return the
        // earlier wrapper.
        if (super.getContext() == null && !this.fragmentGetContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        // The wrapper and the fix flag are both taken from the host context on first use, and
        // later calls reuse them.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The component must be a ViewWithFragmentComponentImpl, whose appState supplies all three
        // dependencies through providers.
        FirstEnterDialogEntryPoint entryPoint = (FirstEnterDialogEntryPoint) generatedComponent();
        FirstEnterDialog dialog = (FirstEnterDialog) UnsafeCasts.unsafeCast(this);
        AppComponentImpl component = ((ViewWithFragmentComponentImpl) entryPoint).appState;
        dialog.mainApiService = (MainApiService) component.mainApiServiceProvider.get();
        dialog.loginApi = (LoginApiService) component.loginApiServiceProvider.get();
        dialog.loginRepository = (LoginRepository) component.loginRepositoryProvider.get();
    }
}
