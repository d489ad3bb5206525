/*
 * Base class for OpenVipFragment that connects it to Hilt and fills its fields. Either onAttach
 * overload wraps the host context and then calls inject(). On its first run, inject() reads the
 * app component through the entry point and sets loginRepository and startUtil on the fragment;
 * the injected flag stops later calls from repeating this. getContext and the layout inflater
 * expose the wrapped context.
 */
package com.garbeto.aicraft.ui.personal.vip;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.AppComponentImpl;
import app.di.ViewWithFragmentComponentImpl;

import com.garbeto.aicraft.ui.base.BaseFragment;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OpenVipFragment extends BaseFragment {

  public ContextWrapper contextWrapper;
  public boolean contextFixDisabled;
  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      // The cast to GeneratedComponentManagerHolder throws ClassCastException unless this object
      // implements that interface at runtime. The entry point must also be a
      // ViewWithFragmentComponentImpl for appState to be read.
      OpenVipFragmentEntryPoint openVipFragmentEntryPoint = (OpenVipFragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
      OpenVipFragment openVipFragment = (OpenVipFragment) UnsafeCasts.unsafeCast(this);
      AppComponentImpl appComponent = ((ViewWithFragmentComponentImpl) openVipFragmentEntryPoint).appState;
      // loginRepository comes from a provider and startUtil from a component method; both are
      // assigned before inject() returns, so they are set by the end of onAttach.
      openVipFragment.loginRepository = (LoginRepository) appComponent.loginRepositoryProvider.get();
      openVipFragment.startUtil = appComponent.startUtil();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails when a wrapper already exists for a different activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Null when detached, unless contextFixDisabled is set.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }
}
