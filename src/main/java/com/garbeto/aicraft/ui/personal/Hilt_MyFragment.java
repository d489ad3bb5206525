/*
 * Hilt injection layer for MyFragment, extending BaseFragment directly. Both onAttach variants
 * build a context wrapper tied to the fragment's component and then call inject. inject sets
 * loginRepository and startUtil once, guarded by injected14. getContext and onGetLayoutInflater
 * return wrapped contexts, and the final methods keep subclasses from changing this behaviour.
 */
package com.garbeto.aicraft.ui.personal;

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

public abstract class Hilt_MyFragment extends BaseFragment {
  /**
   * Set on first initialization and reused after that. It is null before the fragment attaches.
   */
  public ContextWrapper contextWrapper14;

  /**
   * Read from FragmentGetContextFix together with wrapper creation. When true, getContext returns
   * the wrapper even with no base context.
   */
  public boolean contextWrapperDisabled;

  public boolean injected14 = false;

  public Hilt_MyFragment() {}

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper14;
    // Attaching to a different activity than the one behind an existing wrapper fails here. A
    // first attach always passes because the wrapper is still null.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public final void inject() {
    // The flag makes repeated calls cheap no-ops after the first injection.
    if (!injected14) {
      injected14 = true;
      MyFragmentEntryPoint myFragment_GeneratedInjector = (MyFragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
      BaseFragment myFragment = (MyFragment) UnsafeCasts.unsafeCast(this);
      // The generated component, reached from this fragment, exposes appState, which holds the
      // app-level bindings.
      AppComponentImpl appComponentImpl = ((ViewWithFragmentComponentImpl) myFragment_GeneratedInjector).appState;
      // The repository comes from a provider get(), and startUtil from the startUtil() method.
      myFragment.loginRepository = (LoginRepository) appComponentImpl.loginRepositoryProvider.get();
      myFragment.startUtil = appComponentImpl.startUtil();
    }
  }

  @Override
  public final Context getContext() {
    // With no base context and the flag false, null is returned just as for a plain fragment.
    if (super.getContext() == null && !contextWrapperDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper14;
  }

  public final void initContextWrapper() {
    if (contextWrapper14 == null) {
      contextWrapper14 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is computed once, using the base context present when the wrapper is first made.
      contextWrapperDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a component-bound wrapper of itself, so inflated views get
    // this fragment's context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
