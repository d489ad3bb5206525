/*
 * Hilt base for the creation-detail fragment. On attach it builds a Hilt-aware context wrapper and
 * then injects loginRepository and startUtil from the application component, in that order. The
 * wrapper, the context-fix flag and the injected flag are shared state set on the first attach and
 * kept afterwards. getContext returns that wrapper, and onGetLayoutInflater wraps the inflater the
 * same way so inflated views reach the fragment's component. The concrete fragment must be a
 * GeneratedComponentManagerHolder, because inject casts this object to one.
 */
package com.garbeto.aicraft.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.garbeto.aicraft.ui.base.BaseFragment;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.di.AppComponentImpl;
import app.di.ViewWithFragmentComponentImpl;

public abstract class Hilt_CreationDetailFragment extends BaseFragment {
  public ContextWrapper contextWrapper3;

  public boolean fragmentGetContextFixDisabled;

  public boolean injected3 = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  @SuppressWarnings("deprecation")
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper3;
    // Fails with IllegalStateException if the kept wrapper was made for a different activity than
    // the one now attaching.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public final void inject() {
    // Runs once, even when both onAttach overloads reach this method on the same attach.
    if (!injected3) {
      injected3 = true;
      CreationDetailFragmentEntryPoint entryPoint = (CreationDetailFragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
      CreationDetailFragment fragment = (CreationDetailFragment) UnsafeCasts.unsafeCast(this);
      AppComponentImpl appComponent = ((ViewWithFragmentComponentImpl) entryPoint).appState;
      fragment.loginRepository = (LoginRepository) appComponent.loginRepositoryProvider.get();
      fragment.startUtil = appComponent.startUtil();
    }
  }

  @Override
  public final Context getContext() {
    // Returns null before the first attach and after detach while the fix is enabled; when the fix
    // is disabled, the stored wrapper is returned instead.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper3;
  }

  public final void initContextWrapper() {
    // Only the first call builds the wrapper and reads the fix flag; later calls keep both.
    if (contextWrapper3 == null) {
      contextWrapper3 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
