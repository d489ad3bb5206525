/*
 * Hilt base for AiDrawFragment that wraps the fragment's context in a component-aware wrapper and
 * injects its fields once on attach. Both onAttach overloads build the wrapper first and then
 * inject. Injection sets loginRepository and startUtil from the application component, which is
 * reached through the fragment's entry point. getContext and the layout inflater both hand out the
 * wrapper instead of the raw host context.
 */
package com.garbeto.aicraft.ui.make.aidraw;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.garbeto.aicraft.ui.base.BaseFragment;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;
import com.garbeto.aicraft.widgets.GenerateBaseFragment;

import app.di.AppComponentImpl;
import app.di.ViewWithFragmentComponentImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AiDrawFragment extends GenerateBaseFragment {

  public ContextWrapper contextWrapper;

  /**
   * Read once from the host context. When it is false, getContext returns null while the fragment
   * is detached.
   */
  public boolean contextGetFixDisabled;

  /**
   * Guards inject so that fields are set only on the first attach, even if onAttach runs again.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before inject runs, because the generated component is reached
    // through the fragment's context.
    initContextWrapper();
    inject();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Passes when no wrapper exists yet or when the existing one wraps this same activity.
    // Attaching to a different activity throws IllegalStateException.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      // The component behind this fragment must implement AiDrawFragmentEntryPoint and be a
      // ViewWithFragmentComponentImpl, or this cast throws.
      AiDrawFragmentEntryPoint entryPoint = (AiDrawFragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
      BaseFragment fragment = (AiDrawFragment) UnsafeCasts.unsafeCast(this);
      // Field injection from the application-level component
      AppComponentImpl appComponent = ((ViewWithFragmentComponentImpl) entryPoint).appState;
      // The repository is pulled from its provider, while startUtil comes from a method on the
      // component.
      fragment.loginRepository = (LoginRepository) appComponent.loginRepositoryProvider.get();
      fragment.startUtil = appComponent.startUtil();
    }
  }

  @Override
  public final Context getContext() {
    // With the fix enabled, a detached fragment reports no context. With it disabled, the cached
    // wrapper is returned even after detach.
    if (super.getContext() == null && !contextGetFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so that views inflated for this fragment see the component-aware
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContextWrapper() {
    // Built only once. Later calls keep the first wrapper and flag even if super.getContext
    // changes.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextGetFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
