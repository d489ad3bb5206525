/*
 * Adds Hilt injection to the lip-sync fragment: either onAttach overload first builds a
 * component-aware wrapper around the host context, then inject pulls the login repository and
 * start utility from the application component into the concrete AiLipSyncFragment. The wrapper
 * and the fix flag are created together once and reused by getContext and the inflater, and the
 * injected flag limits injection to one run per instance.
 */
package com.garbeto.aicraft.ui.make.lipsync;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.garbeto.aicraft.ui.startup.login.LoginRepository;
import com.garbeto.aicraft.widgets.GenerateBaseFragment;

import app.di.AppComponentImpl;
import app.di.ViewWithFragmentComponentImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AiLipSyncFragment extends GenerateBaseFragment {
    public ContextWrapper contextWrapper;

    /**
     * When false, getContext returns null while the fragment has no host context, instead of
     * handing out the existing wrapper.
     */
    public boolean fragmentGetContextFixDisabled;

    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureLipSyncContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // An existing wrapper must belong to the activity passed in now; otherwise checkState
        // throws, because the wrapper is never rebuilt.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureLipSyncContextWrapper();
        inject();
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The component is cast to the entry point and then to the concrete component class to
            // reach appState, the application component.
            LipSyncFragmentEntryPoint lipSyncFragmentEntryPoint = (LipSyncFragmentEntryPoint)(Object)((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            AiLipSyncFragment aiLipSyncFragment = (AiLipSyncFragment) UnsafeCasts.unsafeCast(this);
            ViewWithFragmentComponentImpl viewWithFragmentComponentImpl = (ViewWithFragmentComponentImpl)lipSyncFragmentEntryPoint;
            AppComponentImpl appComponentImpl = viewWithFragmentComponentImpl.appState;
            aiLipSyncFragment.loginRepository = (LoginRepository)appComponentImpl.loginRepositoryProvider.get();
            aiLipSyncFragment.startUtil = appComponentImpl.startUtil();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        if (super.getContext() == null && !this.fragmentGetContextFixDisabled) {
            return null;
        }
        ensureLipSyncContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into a wrapped context lets views inflated from it reach the
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Its body runs only while the wrapper is null, so later calls keep the first wrapper and the
     * first flag value.
     */
    public final void ensureLipSyncContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
