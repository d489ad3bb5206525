/*
 * Fragment base that attaches a Hilt component to the fragment. Both onAttach overloads wrap the
 * host context once and set the injected flag once, and the component manager is created lazily
 * under a lock. The wrapped context is then returned by getContext and used to clone the layout
 * inflater. The default ViewModel factory is routed through Hilt's fragment factory, and every
 * method here is final, so subclasses cannot override these hooks.
 */
package com.garbeto.aicraft.ui.personal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyTabFragment extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Built once by ensureContextWrapper and reused for every later getContext call and attach
     * check.
     */
    public ContextWrapper contextWrapper;
    public boolean fragmentGetContextFixDisabled;
    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager manager;
    public final Object lock = new Object();
    /**
     * Shared by both onAttach overloads so the injection step runs only on the first attach.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);

        ensureContextWrapper();

        if (!injected) {
            injected = true;

            // Resolve the generated injector for this fragment.
            MyTabFragment_GeneratedInjector component = (MyTabFragment_GeneratedInjector) generatedComponent();
            UnsafeCasts.<MyTabFragment>unsafeCast(this);
            component.getClass();

        }
    }

    @CallSuper
    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapped context makes views inflated by this fragment see
        // the Hilt context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // A second attach is allowed only if the existing wrapper resolves to the same activity;
        // otherwise the check fails with this message.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();

        if (!injected) {
            injected = true;
            MyTabFragment_GeneratedInjector component = (MyTabFragment_GeneratedInjector) generatedComponent();
            UnsafeCasts.<MyTabFragment>unsafeCast(this);
            component.getClass();

        }
    }

    @NonNull
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @NonNull
    @Override
    public final FragmentComponentManager componentManager() {
        if (manager == null) {
            synchronized (lock) {
                if (manager == null) {
                    manager = new FragmentComponentManager(this);
                }
            }
        }
        return manager;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the unwrapped context once, together with the wrapper.
            fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Nullable
    @Override
    public final Context getContext() {
        // After detach the base context is null, so this returns null unless the fix is disabled,
        // in which case the earlier wrapper is returned.
        if (super.getContext() == null && !fragmentGetContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
