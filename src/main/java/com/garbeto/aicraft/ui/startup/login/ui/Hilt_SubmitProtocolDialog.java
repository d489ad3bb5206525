/*
 * Both onAttach overloads are final and run the same two steps in order: build the context
 * wrapper, then inject. The injected flag limits injection to the first attach. Only the Activity
 * overload checks that a reattach targets the same activity. One lazily created component manager
 * backs generatedComponent for the life of the dialog.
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
import com.garbeto.aicraft.ui.startup.login.LoginRepository;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.di.ViewWithFragmentComponentImpl;
import app.di.AppComponentImpl;

/**
 * Hilt base for SubmitProtocolDialog. It provides the fragment component, a wrapped context and
 * inflater, and injects loginRepository and loginAPi on attach.
 */
public abstract class Hilt_SubmitProtocolDialog extends DialogFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    /**
     * volatile, so the double-checked creation below makes a fully built manager visible to other
     * threads.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean fragmentGetContextFixDisabled;
    /**
     * Flipped to true before the assignments, so a second attach leaves the first injected values
     * in place.
     */
    public boolean injected = false;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The unlocked read skips locking once the manager exists. The re-check under
        // componentManagerLock stops two threads from each creating a manager.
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
        // Passes when no wrapper exists yet, or when the existing wrapper resolves to the same
        // activity. Attaching to a different activity fails the check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Final here, so subclasses cannot alter the wrapper-then-inject order.
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone carries a wrapper around the inflater's own context, so views inflated for
        // this dialog get a context bound to this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // The fix flag is false until a wrapper is built, so a null host context yields null. Only
        // when the flag read at wrapper creation is true does a null host context still return the
        // earlier wrapper.
        if (super.getContext() == null && !this.fragmentGetContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        // Created once from the host context, which also supplies the fix flag. Later calls keep
        // both.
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
        // The component must be a ViewWithFragmentComponentImpl, whose appState provides both
        // fields.
        SubmitProtocolDialogEntryPoint entryPoint = (SubmitProtocolDialogEntryPoint) generatedComponent();
        SubmitProtocolDialog dialog = (SubmitProtocolDialog) UnsafeCasts.unsafeCast(this);
        AppComponentImpl component = ((ViewWithFragmentComponentImpl) entryPoint).appState;
        dialog.loginRepository = (LoginRepository) component.loginRepositoryProvider.get();
        dialog.loginAPi = (LoginApiService) component.loginApiServiceProvider.get();
    }
}
