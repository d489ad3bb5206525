/*
 * Hilt injection for a fragment. Attaching builds a context wrapper bound to the fragment's
 * component and fills loginRepository and startUtil from the app component. Both onAttach
 * overloads call initContextWrapper before inject. The injected11 flag limits inject to one run
 * per instance. getContext and onGetLayoutInflater hand out contexts wrapped by
 * FragmentComponentManager rather than the host context itself.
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

public abstract class Hilt_MyBaseFragment extends BaseFragment {
  /**
   * Built lazily by initContextWrapper and cached after that. It stays null until the first attach
   * or a getContext call that reaches initialization.
   */
  public ContextWrapper contextWrapper11;

  /**
   * Set from FragmentGetContextFix at the same moment the wrapper is built. When true, getContext
   * returns the cached wrapper even if the host context is gone.
   */
  public boolean contextWrapperDisabled;

  public boolean injected11 = false;

  public Hilt_MyBaseFragment() {}

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper11;
    // The first attach passes because no wrapper exists yet. A later attach to a different
    // activity than the wrapper's fails this state check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void inject() {
    if (!injected11) {
      injected11 = true;
      // The component is taken from the fragment itself and then cast to
      // ViewWithFragmentComponentImpl to reach appState.
      MyBaseFragmentEntryPoint myBaseFragment_GeneratedInjector = (MyBaseFragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
      BaseFragment myBaseFragment = (MyBaseFragment) UnsafeCasts.unsafeCast(this);
      AppComponentImpl appComponentImpl = ((ViewWithFragmentComponentImpl) myBaseFragment_GeneratedInjector).appState;
      // loginRepository is obtained through a provider, and startUtil comes from the component's
      // startUtil() method.
      myBaseFragment.loginRepository = (LoginRepository) appComponentImpl.loginRepositoryProvider.get();
      myBaseFragment.startUtil = appComponentImpl.startUtil();
    }
  }

  @Override
  public Context getContext() {
    // With the flag false, a fragment whose base context is null reports null. Otherwise the
    // cached or new wrapper is returned.
    if (super.getContext() == null && !contextWrapperDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper11;
  }

  public final void initContextWrapper() {
    if (contextWrapper11 == null) {
      contextWrapper11 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is computed only once, from whatever base context exists at first initialization.
      contextWrapperDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The returned inflater is cloned around a wrapper of itself, so views it inflates carry a
    // context tied to this fragment's component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
