/*
 * Attaches ShuangTuTemplateFragment to its Hilt fragment component and fills its loginRepository
 * and startUtil fields. Either onAttach overload first wraps the host context and then injects.
 * getContext hands out that wrapper, and onGetLayoutInflater clones the inflater over a wrapper
 * tied to this fragment. The wrapper and disableGetContextFix are set together on the first
 * initShuangTuContextWrapper call and kept from then on.
 */
package com.garbeto.aicraft.ui.templates.shuangtu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.garbeto.aicraft.ui.startup.login.LoginRepository;
import com.garbeto.aicraft.ui.templates.TemplateBaseFragment;

import app.di.AppComponentImpl;
import app.di.ViewWithFragmentComponentImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ShuangTuTemplateFragment extends TemplateBaseFragment {
  public ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  /**
   * Keeps inject to one run, though both onAttach overloads call it and one can lead into the
   * other.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initShuangTuContextWrapper();
    inject();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Fails with the given message when a wrapper already exists around a different activity. On
    // the first attach the wrapper is still null, so the check passes.
    Preconditions.checkState(contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initShuangTuContextWrapper();
    inject();
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      // The component is taken through the holder interface, cast to the entry point and then to
      // ViewWithFragmentComponentImpl. A component of any other class makes a cast throw
      // ClassCastException.
      ShuangTuTemplateFragmentEntryPoint injector = (ShuangTuTemplateFragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
      ShuangTuTemplateFragment fragment = UnsafeCasts.unsafeCast(this);
      ViewWithFragmentComponentImpl fragmentComponent = (ViewWithFragmentComponentImpl) injector;
      AppComponentImpl appComponent = fragmentComponent.appState;
      fragment.loginRepository = (LoginRepository) appComponent.loginRepositoryProvider.get();
      fragment.startUtil = appComponent.startUtil();
    }
  }

  @Override
  public final Context getContext() {
    // Before the first attach the flag is still false, so null is returned. Once the wrapper is
    // set and the flag is true, a detached fragment keeps getting the old wrapper, because
    // initShuangTuContextWrapper then does nothing.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initShuangTuContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initShuangTuContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
