/*
 * Hilt base for the bottom-sheet more dialog, which creates and owns its own component manager. On
 * attach it builds the Hilt context wrapper, then injects mainApiService from the application
 * component reached through generatedComponent. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory route the context, inflated views and view-model creation
 * through Hilt. The wrapper and the injected flag are set on the first attach and kept for the
 * dialog's life.
 */
package com.garbeto.aicraft.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.garbeto.aicraft.api.MainApiService;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.di.ViewWithFragmentComponentImpl;

public abstract class Hilt_DetailMoreDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Created lazily by componentManager; it is volatile so the unlocked first check sees a fully
   * built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ContextWrapper contextWrapper;

  public boolean fragmentGetContextFixDisabled;

  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectDependencies();
  }

  @Override
  @SuppressWarnings("deprecation")
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Throws IllegalStateException if the kept wrapper belongs to a different activity than the
    // one now attaching.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectDependencies();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while the field is still null, and the second
    // check stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectDependencies() {
    // Runs once, because the flag is set before the lookup and a second onAttach call then skips
    // injection.
    if (!injected) {
      injected = true;
      // Casts the result of generatedComponent to the entry point, then to
      // ViewWithFragmentComponentImpl, to reach appState.
      DetailMoreDialogEntryPoint entryPoint = (DetailMoreDialogEntryPoint) generatedComponent();
      DetailMoreDialog fragment = (DetailMoreDialog) UnsafeCasts.unsafeCast(this);
      fragment.mainApiService = (MainApiService) ((ViewWithFragmentComponentImpl) entryPoint).appState.mainApiServiceProvider.get();
    }
  }

  @Override
  public final Context getContext() {
    // Returns null before the first attach, or after detach with the fix enabled, rather than the
    // kept wrapper.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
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

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory with Hilt's fragment factory so view models this dialog requests
    // go through Hilt, with the superclass factory as the delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
