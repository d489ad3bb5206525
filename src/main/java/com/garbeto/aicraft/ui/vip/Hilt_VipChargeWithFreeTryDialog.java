/*
 * Gives VipChargeWithFreeTryDialog its Hilt fragment component and its MainApiService. Attaching
 * wraps the host context, then injects once from the app-level state of the component. The manager
 * for that component is created lazily under a lock. getContext, the inflater and the view-model
 * factory go through Hilt wrappers tied to this dialog.
 */
package com.garbeto.aicraft.ui.vip;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.garbeto.aicraft.api.MainApiService;

import app.di.ViewWithFragmentComponentImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VipChargeWithFreeTryDialog extends DialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so a manager published inside the synchronized block is fully visible to the unlocked
   * read.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards inject so a second attach callback does not refill mainApiService.
   */
  public boolean injected = false;

  public ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the stock one, which it falls back on, and replaces it for
    // view models owned by this dialog.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Throws with the given message when an existing wrapper belongs to another activity. On the
    // first attach the wrapper is null, so the check passes.
    Preconditions.checkState(contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final void inject() {
    if (!injected) {
      injected = true;
      VipChargeWithFreeTryDialogEntryPoint injector = ((VipChargeWithFreeTryDialogEntryPoint) this.generatedComponent());
      VipChargeWithFreeTryDialog dialog = UnsafeCasts.unsafeCast(this);
      ViewWithFragmentComponentImpl fragmentComponent = (ViewWithFragmentComponentImpl) injector;
      // The provider is read from the app-level state held by the fragment component. A component
      // of any other class throws ClassCastException here.
      dialog.mainApiService = (MainApiService) fragmentComponent.appState.mainApiServiceProvider.get();
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The recheck under the lock makes sure only one manager is ever assigned, even when two
    // threads race past the first check.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Context getContext() {
    // Before the first attach this returns null, since the flag is still false. With the flag
    // true, a detached dialog keeps getting the existing wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
