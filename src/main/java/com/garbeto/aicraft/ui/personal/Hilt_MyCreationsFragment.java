/*
 * Hilt injection layer on top of MyBaseFragment, used by MyCreationsFragment. On attach it creates
 * a component-bound context wrapper, then sets loginRepository and startUtil from the app
 * component. The injected12 flag keeps that from happening twice. Its methods are final, so
 * subclasses keep this attach, inject and context behaviour as written.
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

public abstract class Hilt_MyCreationsFragment extends MyBaseFragment {
  /**
   * Cached wrapper, null until initContextWrapper2 runs. After that, getContext always returns
   * this same object.
   */
  public ContextWrapper contextWrapper12;

  /**
   * When true, getContext keeps returning the wrapper even after super.getContext() becomes null.
   */
  public boolean contextWrapperDisabled2;

  public boolean injected12 = false;

  public Hilt_MyCreationsFragment() {}

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper2();
    inject();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper12;
    // A wrapper left from an earlier attach must belong to this same activity, or the precondition
    // throws. A first attach has no wrapper yet, so it passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper2();
    inject();
  }

  @Override
  public final void inject() {
    // Guarded so repeated attach calls, or both overloads firing, assign the fields only once.
    if (!injected12) {
      injected12 = true;
      // The generated component is read from the fragment through GeneratedComponentManagerHolder,
      // and its appState gives access to the app-level bindings.
      MyCreationsFragmentEntryPoint myCreationsFragment_GeneratedInjector = (MyCreationsFragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
      BaseFragment myCreationsFragment = (MyCreationsFragment) UnsafeCasts.unsafeCast(this);
      AppComponentImpl appComponentImpl = ((ViewWithFragmentComponentImpl) myCreationsFragment_GeneratedInjector).appState;
      // The repository is retrieved with a provider get(), while startUtil is read from a method
      // of the app component.
      myCreationsFragment.loginRepository = (LoginRepository) appComponentImpl.loginRepositoryProvider.get();
      myCreationsFragment.startUtil = appComponentImpl.startUtil();
    }
  }

  @Override
  public final Context getContext() {
    // A null base context yields null here unless the fix flag says to keep returning the wrapper.
    if (super.getContext() == null && !contextWrapperDisabled2) {
      return null;
    }
    initContextWrapper2();
    return contextWrapper12;
  }

  public final void initContextWrapper2() {
    if (contextWrapper12 == null) {
      contextWrapper12 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Both fields are written together on the first call, so the flag reflects the context
      // present at that time.
      contextWrapperDisabled2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater uses a wrapper bound to this fragment's component, so inflated views see
    // that context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
