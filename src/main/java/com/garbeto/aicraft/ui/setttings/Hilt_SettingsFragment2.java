/*
 * Base for the settings fragment that wires it into Hilt. On attach, it wraps the host context in
 * a component-aware wrapper, then fills the fragment's login repository, start helper and API
 * service from the app component. getContext returns that wrapper, and onGetLayoutInflater wraps
 * the inflater's context as well, so callers and inflated views see a fragment-linked context. The
 * wrapper and the injected flag are set once per instance and shared by both onAttach overloads.
 */
package com.garbeto.aicraft.ui.setttings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garbeto.aicraft.api.MainApiService;
import com.garbeto.aicraft.ui.base.BaseFragment;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;

import app.di.AppComponentImpl;
import app.di.ViewWithFragmentComponentImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SettingsFragment2 extends BaseFragment {
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  public boolean injected = false;

  @Nullable
  @Override
  public final Context getContext() {
    // Returns null while detached unless the context fix is disabled; with the fix disabled, a
    // wrapper made during an earlier attach is still returned after detach.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureOwnContextWrapper();
    return contextWrapper;
  }

  /**
   * Builds the wrapper only once; later calls keep the first wrapper and the flag read from that
   * same base context.
   */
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
    // Fails if a wrapper already exists for a different activity, that is, when one fragment
    // instance is attached to a second host.
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureOwnContextWrapper();
    inject();
  }

  @Override
  public final void inject() {
    // Makes injection run at most once, even though both onAttach overloads call this method.
    if (!injected) {
      injected = true;
      SettingsFragmentEntryPoint entryPoint = (SettingsFragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
      SettingsFragment2 fragment = (SettingsFragment2) UnsafeCasts.unsafeCast(this);
      AppComponentImpl appComponent = ((ViewWithFragmentComponentImpl) entryPoint).appState;
      // loginRepository and mainApiService come from providers, while startUtil comes straight
      // from the app component.
      fragment.loginRepository = (LoginRepository) appComponent.loginRepositoryProvider.get();
      fragment.startUtil = appComponent.startUtil();
      fragment.mainApiService = (MainApiService) appComponent.mainApiServiceProvider.get();
    }
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
