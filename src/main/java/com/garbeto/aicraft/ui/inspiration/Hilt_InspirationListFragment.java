/*
 * Base for InspirationListFragment that gives it a Hilt fragment component. The component manager
 * is created lazily, the context and layout inflater are wrapped, and view models come through
 * Hilt's default factory. On first attach the component is cast to
 * InspirationListFragmentEntryPoint. That interface declares no members, so no fields are filled,
 * but the cast still throws if the component does not implement it. Both onAttach overloads share
 * the same sequence, first the wrapper and then the check, guarded by the injected flag.
 */
package com.garbeto.aicraft.ui.inspiration;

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

public abstract class Hilt_InspirationListFragment extends Fragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  /**
   * Volatile so that the double-checked locking in componentManager publishes a fully built
   * manager to other threads. componentManagerLock guards the single creation.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean getContextFixDisabled;

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The first check, outside the lock, avoids locking on every call. The second check, inside
    // the lock, stops two threads that both saw null from creating two managers.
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
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // injected is set first, so any later attach, including through the other onAttach overload,
    // skips this block.
    if (!injected) {
      injected = true;
      InspirationListFragmentEntryPoint entryPoint =
          ((InspirationListFragmentEntryPoint) generatedComponent());
      InspirationListFragment fragment = UnsafeCasts.<InspirationListFragment>unsafeCast(this);
      // getClass throws NullPointerException if the component resolved to null, so a missing
      // component fails at attach time.
      entryPoint.getClass();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // We have to check the ContextWrapper here if the fragment is ever used in a different
    // Activity.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      InspirationListFragmentEntryPoint entryPoint =
          ((InspirationListFragmentEntryPoint) generatedComponent());
      InspirationListFragment fragment = UnsafeCasts.<InspirationListFragment>unsafeCast(this);
      entryPoint.getClass();
    }
  }

  @Override
  public final Context getContext() {
    // Returns null for a detached fragment unless the context fix is disabled, in which case the
    // existing wrapper is returned.
    if (super.getContext() == null && !getContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the fragment's own default factory so that view models registered with Hilt are
    // created by Hilt, while any other view model falls back to the delegate factory.
    return DefaultViewModelFactories.getFragmentFactory(
      this,  super.getDefaultViewModelProviderFactory());
  }
}
