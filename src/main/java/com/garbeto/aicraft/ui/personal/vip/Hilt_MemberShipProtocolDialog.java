/*
 * Base class for MemberShipProtocolDialog, a plain DialogFragment, that connects it to Hilt's
 * fragment component. Either onAttach overload wraps the host context on first use and then
 * performs the entry-point step, guarded by the injected flag so that it happens only once. The
 * component manager is created lazily under a lock. getContext, inflation and view-model creation
 * are routed through the wrapper or the component.
 */
package com.garbeto.aicraft.ui.personal.vip;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MemberShipProtocolDialog extends DialogFragment
    implements GeneratedComponentManagerHolder {

  public ContextWrapper contextWrapper;
  public boolean contextFixDisabled;
  /**
   * Volatile, which lets the outer null check in componentManager() skip the lock safely once the
   * manager has been published.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      MemberShipProtocolDialogEntryPoint entryPoint = (MemberShipProtocolDialogEntryPoint) generatedComponent();
      MemberShipProtocolDialog memberShipProtocolDialog = (MemberShipProtocolDialog) UnsafeCasts.unsafeCast(this);
      // Calling getClass() on a null component throws NullPointerException, which makes this an
      // explicit non-null check.
      entryPoint.getClass();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Re-attaching to a different activity than the one already wrapped fails this check with the
    // message below.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      MemberShipProtocolDialogEntryPoint entryPoint = (MemberShipProtocolDialogEntryPoint) generatedComponent();
      MemberShipProtocolDialog memberShipProtocolDialog = (MemberShipProtocolDialog) UnsafeCasts.unsafeCast(this);
      entryPoint.getClass();
    }
  }

  public final void initializeComponentContext() {
    // The wrapper and the contextFixDisabled flag are set together on the first call and never
    // replaced afterwards.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null when the superclass has no context, unless contextFixDisabled is set; in that
    // case the stored wrapper is returned instead.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to Hilt, which wraps it for view models requested by this
    // dialog.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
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
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapper tied to this fragment instead of the bare host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }
}
