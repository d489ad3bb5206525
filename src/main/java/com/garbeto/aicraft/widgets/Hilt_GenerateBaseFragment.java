/*
 * Adds Hilt field injection to a BaseFragment subclass. On attach it wraps the host context in a
 * Hilt context wrapper and then fills the GenerateBaseFragment instance's loginRepository and
 * startUtil from the app component. getContext returns that wrapper instead of the raw host
 * context, and the layout inflater is cloned around a wrapper too. The wrapper is created once and
 * reused, and the injected7 flag lets injection run at most once per instance.
 */
package com.garbeto.aicraft.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.garbeto.aicraft.ui.base.BaseFragment;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;

import app.di.AppComponentImpl;
import app.di.ViewWithFragmentComponentImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GenerateBaseFragment extends BaseFragment {
    /**
     * Created lazily by ensureContextWrapper5 and kept afterwards; the Activity overload of
     * onAttach checks that a later attach targets the same activity as this wrapper.
     */
    public ContextWrapper contextWrapper7;
    /**
     * Read together with the wrapper's creation; while false, getContext returns null whenever the
     * fragment has no host context.
     */
    public boolean contextFixDisabled2;
    public boolean injected7 = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper5();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper wrapper = contextWrapper7;
        // A second attach to a different activity fails here with IllegalStateException, because
        // the stored wrapper still refers to the first activity.
        Preconditions.checkState(wrapper == null 
            || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper5();
        inject();
    }

    @Override
    public void inject() {
        if (injected7) {
            return;
        }
        // Set before the component lookups, so the onAttach overloads can both call inject and
        // only the first call does the work.
        injected7 = true;
        // The fragment must expose a component that implements BaseFragmentEntryPoint and is a
        // ViewWithFragmentComponentImpl, whose appState supplies both injected fields.
        final BaseFragmentEntryPoint entryPoint = (BaseFragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
        final GenerateBaseFragment _this = (GenerateBaseFragment) UnsafeCasts.unsafeCast(this);
        final AppComponentImpl appComponent = ((ViewWithFragmentComponentImpl) entryPoint).appState;
        _this.loginRepository = (LoginRepository) appComponent.loginRepositoryProvider.get();
        _this.startUtil = appComponent.startUtil();
    }

    @Override
    public Context getContext() {
        // contextFixDisabled2 is only set when the wrapper is created, so without a host context
        // this returns null until a wrapper exists and the fix is reported disabled, after which
        // the stored wrapper is returned.
        if (super.getContext() == null 
            && !contextFixDisabled2) {
            return null;
        }
        ensureContextWrapper5();
        return contextWrapper7;
    }

    public final void ensureContextWrapper5() {
        // Both fields are set together on the first call only; later calls keep the first wrapper
        // even if the host context has changed.
        if (contextWrapper7 == null) {
            contextWrapper7 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so that views inflated through it see a Hilt context wrapper built
        // around the original inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
