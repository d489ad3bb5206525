/*
 * Injects FailedCreationsFragment's dependencies on attach, building on BaseFragment. Either
 * onAttach overload builds the wrapped host context and then runs inject. Once per instance,
 * inject asks this fragment, as a GeneratedComponentManagerHolder, for its component and copies
 * loginRepository, startUtil and mainApiService from that component's application state.
 * getContext and layout inflation use the wrapped context.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.garbeto.aicraft.api.MainApiService;
import com.garbeto.aicraft.ui.base.BaseFragment;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;

import app.di.AppComponentImpl;
import app.di.ViewWithFragmentComponentImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FailedCreationsFragment extends BaseFragment {
    public ContextWrapper componentContext;
    public boolean contextFixDisabled;
    /**
     * Shared by both onAttach overloads, so the three fields are set once per instance.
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
        // Fails with IllegalStateException only when an existing wrapper belongs to a different
        // activity than the one now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The component is cast to FailedCreationsFragmentEntryPoint and then to
            // ViewWithFragmentComponentImpl; a component of another type throws
            // ClassCastException.
            FailedCreationsFragmentEntryPoint entryPoint = (FailedCreationsFragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            FailedCreationsFragment failedCreationsFragment = (FailedCreationsFragment) UnsafeCasts.unsafeCast(this);
            AppComponentImpl appState = ((ViewWithFragmentComponentImpl) entryPoint).appState;
            failedCreationsFragment.loginRepository = (LoginRepository) appState.loginRepositoryProvider.get();
            // startUtil comes from a method on appState, while the other two come from providers.
            failedCreationsFragment.startUtil = appState.startUtil();
            failedCreationsFragment.mainApiService = (MainApiService) appState.mainApiServiceProvider.get();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null before attach unless the context fix flag is set; otherwise it returns the
        // wrapper made once in initComponentContext.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Inflaters are cloned with a wrapper so views inflated here see the fragment's component
        // context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
