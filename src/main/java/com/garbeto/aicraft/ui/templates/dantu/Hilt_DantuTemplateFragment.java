/*
 * Hilt base class for DantuTemplateFragment with its own wrapper, fix flag and injected flag. Each
 * onAttach calls super first, builds the dantu wrapper once, and then calls inject(). inject()
 * looks up the fragment component once and sets loginRepository and startUtil from its appState.
 * getContext() and the inflater expose Hilt wrappers, and because these overrides are final,
 * subclasses cannot change them.
 */
package com.garbeto.aicraft.ui.templates.dantu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.garbeto.aicraft.ui.base.BaseFragment;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;
import com.garbeto.aicraft.ui.templates.TemplateBaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.di.AppComponentImpl;
import app.di.ViewWithFragmentComponentImpl;

public abstract class Hilt_DantuTemplateFragment extends TemplateBaseFragment {
    /**
     * Built once from the unwrapped host context; getContext() returns it.
     */
    public ContextWrapper dantuContextWrapper;
    public boolean dantuGetContextFixDisabled;
    /**
     * Set before the lookup, so when inject() is reached again, from this onAttach or any other
     * caller, the fields are still set only once.
     */
    public boolean dantuInjected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initDantuContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = dantuContextWrapper;
        // A wrapper from an earlier attach must belong to this same activity, or checkState throws
        // IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initDantuContextWrapper();
        inject();
    }

    @Override
    public final void inject() {
        if (!this.dantuInjected) {
            this.dantuInjected = true;
            // Both casts must hold: the component has to implement the entry point and also be a
            // ViewWithFragmentComponentImpl.
            DantuTemplateFragmentEntryPoint entryPoint = (DantuTemplateFragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            BaseFragment fragment = (DantuTemplateFragment) UnsafeCasts.unsafeCast(this);
            AppComponentImpl appComponent = ((ViewWithFragmentComponentImpl) entryPoint).appState;
            fragment.loginRepository = (LoginRepository) appComponent.loginRepositoryProvider.get();
            fragment.startUtil = appComponent.startUtil();
        }
    }

    @Override
    public final Context getContext() {
        // With no host context this returns null, unless the fix is disabled; in that case it
        // builds or reuses the dantu wrapper.
        if (super.getContext() == null && !dantuGetContextFixDisabled) {
            return null;
        }
        initDantuContextWrapper();
        return dantuContextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone see a Hilt wrapper for this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initDantuContextWrapper() {
        if (dantuContextWrapper == null) {
            // super.getContext() avoids recursing into the overridden getContext(), which calls
            // this method.
            dantuContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            dantuGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
