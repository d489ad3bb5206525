/*
 * Base for InspirationFragment that adds Hilt injection when the fragment is attached. It wraps
 * the fragment's context, then copies a LoginRepository and the startUtil object from the
 * application component into the fragment's fields. Both onAttach overloads run the same sequence:
 * first the wrapper, then inject. The injected6 flag limits injection to a single pass per
 * instance. getContext and onGetLayoutInflater both hand out wrapped contexts in place of the
 * plain ones.
 */
package com.garbeto.aicraft.ui.inspiration;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.garbeto.aicraft.ui.base.BaseFragment;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;

import app.di.AppComponentImpl;
import app.di.ViewWithFragmentComponentImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_InspirationFragment extends BaseFragment {
  /**
   * Created lazily by initContextWrapper and never replaced afterwards, which is why
   * onAttach(Activity) requires the activity to stay the same.
   */
  public ContextWrapper contextWrapper6;

  /**
   * Read once, when the wrapper is first built. While it is false, getContext returns null
   * whenever the base fragment has no context.
   */
  public boolean getContextFixDisabled;

  public boolean injected6 = false;

  @Override
  public final void inject() {
    if (!injected6) {
      // The flag is set before dependencies are resolved, so any later onAttach call of either
      // overload skips injection.
      injected6 = true;
      InspirationFragmentEntryPoint entryPoint =
          (InspirationFragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
      InspirationFragment fragment = UnsafeCasts.<InspirationFragment>unsafeCast(this);
      // Dependencies are read from the application-level component held by the entry point object.
      // The entry point interface itself declares no accessors.
      AppComponentImpl appComponentImpl = ((ViewWithFragmentComponentImpl) entryPoint).appState;
      fragment.loginRepository = (LoginRepository) appComponentImpl.loginRepositoryProvider.get();
      fragment.startUtil = appComponentImpl.startUtil();
    }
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
    // We have to check the ContextWrapper here if the fragment is ever used in a different
    // Activity.
    Preconditions.checkState(
        contextWrapper6 == null
            || FragmentComponentManager.findActivity(contextWrapper6) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public final Context getContext() {
    // With the fix enabled, a detached fragment reports null. With it disabled, the wrapper built
    // earlier is still returned after detach.
    if (super.getContext() == null && !getContextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper6;
  }

  public final void initContextWrapper() {
    if (contextWrapper6 == null) {
      contextWrapper6 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The inflater is cloned over a Hilt context wrapper, so views inflated for this fragment see
    // the fragment-scoped context rather than the activity's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
