/*
 * Hilt base for ConfirmDeleteDialogFragment that fills mainApiService and loginRepository when the
 * dialog attaches. Both onAttach overloads first ensure a context wrapper bound to this fragment,
 * then call inject(), which the injected flag limits to one run per instance. The component
 * manager is created lazily and supplies the component used for injection. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so views inflated by the dialog can reach its
 * component.
 */
package com.garbeto.aicraft.ui.setttings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.garbeto.aicraft.api.MainApiService;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;

import app.di.ViewWithFragmentComponentImpl;
import app.di.AppComponentImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ConfirmDeleteDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once by ensureContextWrapper from the host context and reused after that.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read once, together with the wrapper; when true, getContext returns the wrapper even while
     * the host context is null.
     */
    public boolean contextFixDisabled;
    /**
     * volatile so the unlocked null check in componentManager() sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity; reattaching to
        // a different one fails here with the message shown.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check, under the lock, stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Context getContext() {
        // When the host context is null and the fix is not disabled, this returns null, as a
        // detached fragment would.
        if (super.getContext() != null || this.contextFixDisabled) {
            ensureContextWrapper();
            return this.contextWrapper;
        }
        return null;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Both values come from super.getContext(), not from this class's override, so the
            // wrapper wraps the raw host context.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            // Set before the component lookup, so when both onAttach overloads run for one attach,
            // the second call injects nothing.
            this.injected = true;
            ConfirmDeleteDialogEntryPoint entryPoint = (ConfirmDeleteDialogEntryPoint) generatedComponent();
            ConfirmDeleteDialogFragment fragment = (ConfirmDeleteDialogFragment) UnsafeCasts.unsafeCast(this);
            // Both services are fetched through the app state's providers.
            AppComponentImpl singletonComponent = ((ViewWithFragmentComponentImpl) entryPoint).appState;
            fragment.mainApiService = (MainApiService) singletonComponent.mainApiServiceProvider.get();
            fragment.loginRepository = (LoginRepository) singletonComponent.loginRepositoryProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater parent = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a new wrapper each call, separate from the cached
        // contextWrapper field.
        return parent.cloneInContext(FragmentComponentManager.createContextWrapper(parent, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands view model creation to Hilt's fragment factory, with the default factory passed in
        // as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
