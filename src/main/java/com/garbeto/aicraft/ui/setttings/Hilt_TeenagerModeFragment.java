/*
 * Base for the teenager-mode fragment that ties it to Hilt. Each attach wraps the host context in
 * a component-aware wrapper and then injects the login repository and start helper from the app
 * component. Once made, the wrapper is reused by getContext. onGetLayoutInflater clones the
 * inflater around a wrapper of its own, so inflated views carry this fragment.
 */
package com.garbeto.aicraft.ui.setttings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garbeto.aicraft.ui.base.BaseFragment;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;

import app.di.AppComponentImpl;
import app.di.ViewWithFragmentComponentImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TeenagerModeFragment extends BaseFragment {
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  public boolean injected = false;

  @Nullable
  @Override
  public final Context getContext() {
    // With the fix enabled, a detached fragment reports no context; otherwise the wrapper from an
    // earlier attach is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureOwnContextWrapper();
    return contextWrapper;
  }

  public final void ensureOwnContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureOwnContextWrapper();
    inject();
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // Rejects attaching this instance to a different activity than the one already wrapped; a
    // first attach passes because no wrapper exists yet.
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureOwnContextWrapper();
    inject();
  }

  @Override
  public final void inject() {
    // Guards against injecting twice when both onAttach overloads run for the same attach.
    if (!injected) {
      injected = true;
      TeenagerModeEntryPoint entryPoint = (TeenagerModeEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
      // Both injected fields are reachable through BaseFragment, so the cast result is held as
      // that type.
      BaseFragment fragment = (TeenagerModeFragment) UnsafeCasts.unsafeCast(this);
      AppComponentImpl appComponent = ((ViewWithFragmentComponentImpl) entryPoint).appState;
      // Only loginRepository and startUtil are injected for this fragment.
      fragment.loginRepository = (LoginRepository) appComponent.loginRepositoryProvider.get();
      fragment.startUtil = appComponent.startUtil();
    }
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
