/*
 * Hilt injection layer extending MyBaseFragment, used by MyFavFragment. Attaching creates a
 * context wrapper bound to the fragment's component. inject then copies loginRepository and
 * startUtil from the app component, once per instance thanks to injected13. getContext and the
 * layout inflater both expose wrapped contexts, and the final methods fix this behaviour for
 * subclasses.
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

public abstract class Hilt_MyFavFragment extends MyBaseFragment {
  /**
   * Lazily created wrapper around the base context. Once set, it is never replaced.
   */
  public ContextWrapper contextWrapper13;

  /**
   * Taken from FragmentGetContextFix when the wrapper is first created. It decides whether
   * getContext may return the wrapper after detachment.
   */
  public boolean contextWrapperDisabled3;

  public boolean injected13 = false;

  public Hilt_MyFavFragment() {}

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper3();
    inject();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper13;
    // The check passes when no wrapper exists or when the wrapper's activity is the one being
    // attached. Any other activity throws.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper3();
    inject();
  }

  @Override
  public final void inject() {
    // injected13 flips before the fields are assigned, so later calls return at once.
    if (!injected13) {
      injected13 = true;
      MyFavFragmentEntryPoint myFavFragment_GeneratedInjector = (MyFavFragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
      BaseFragment myFavFragment = (MyFavFragment) UnsafeCasts.unsafeCast(this);
      // appState on the generated component gives this fragment access to the app-level bindings.
      AppComponentImpl appComponentImpl = ((ViewWithFragmentComponentImpl) myFavFragment_GeneratedInjector).appState;
      // loginRepository comes through a provider lookup, and startUtil through a method of the app
      // component.
      myFavFragment.loginRepository = (LoginRepository) appComponentImpl.loginRepositoryProvider.get();
      myFavFragment.startUtil = appComponentImpl.startUtil();
    }
  }

  @Override
  public final Context getContext() {
    // Null is returned only when the base context is missing and the fix is active, meaning the
    // flag is false.
    if (super.getContext() == null && !contextWrapperDisabled3) {
      return null;
    }
    initContextWrapper3();
    return contextWrapper13;
  }

  public final void initContextWrapper3() {
    if (contextWrapper13 == null) {
      contextWrapper13 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is evaluated once, together with wrapper creation, from the base context at that
      // moment.
      contextWrapperDisabled3 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater itself before cloning ties every inflated view's context to this
    // fragment's component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
