/*
 * Hilt base for the chat fragment. Attaching wraps the host context and performs injection once,
 * with no fields to set; afterwards getContext, the layout inflater and the ViewModel factory all
 * route through the fragment's Hilt component, whose manager is built lazily under double-checked
 * locking.
 */
package com.garbeto.aicraft.ui.aichat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AiChatFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created on first attach and kept afterwards; all later getContext calls hand back this
   * instance.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read from the context when the wrapper is made; false means a detached fragment's getContext
   * yields null rather than the old wrapper.
   */
  public boolean contextFixDisabled;

  /**
   * Volatile publication lets componentManager skip the lock once another thread has set it.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  // Lazily wraps the fragment's context with the Hilt component context.
  public final void createContextWrapper() {
      if (contextWrapper == null) {
          contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
          contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second null check under the lock keeps creation to a single manager when threads
        // race.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // If a wrapper already exists it must belong to this activity, so a fragment retained across
    // activities fails fast instead of reusing a dead context.
    Preconditions.checkState(contextWrapper == null ||
            FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    createContextWrapper();
    // The flag stops a second injection when onAttach(Context) forwards to onAttach(Activity)
    // during the same attach.
    if (!injected) {
      injected = true;
      AiChatFragment_GeneratedInjector injector = (AiChatFragment_GeneratedInjector) generatedComponent();
      AiChatFragment fragment = (AiChatFragment) UnsafeCasts.unsafeCast(this);
      // No members to inject; the injector is only checked for null.
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    createContextWrapper();
    if (!injected) {
      injected = true;
      AiChatFragment_GeneratedInjector injector = (AiChatFragment_GeneratedInjector) generatedComponent();
      AiChatFragment fragment = (AiChatFragment) UnsafeCasts.unsafeCast(this);
      // No members to inject; the injector is only checked for null.
      injector.getClass();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Delegates Hilt ViewModels to Hilt and leaves others to the wrapped default factory.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    createContextWrapper();
    return contextWrapper;
  }
}
