/*
 * Base for fragments injected by Dagger Hilt: it lazily builds a FragmentComponentManager, wraps
 * the host context so lookups reach the fragment component, and fills loginRepository and
 * startUtil on BaseFragment. Both onAttach overloads create the wrapper and then call inject(),
 * whose flag limits the body to one run. getContext and onGetLayoutInflater hand out wrapped
 * contexts, so views inflated by the fragment see the same component.
 */
package com.garbeto.aicraft.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garbeto.aicraft.ui.startup.login.LoginRepository;

import app.di.AppComponentImpl;
import app.di.ViewWithFragmentComponentImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import loginfactory.FragmentNavigator2;

public abstract class Hilt_BaseFragment extends Fragment implements GeneratedComponentManagerHolder {

   public final Object componentManagerLock;

   /**
    * Volatile for the double-checked locking in componentManager().
    */
   public volatile FragmentComponentManager fragmentComponentManager;

   /**
    * Read by getContext, and it stays false until ensureContextWrapper first runs.
    */
   public boolean contextFixDisabled;

   /**
    * Created once on attach and then reused; onAttach(Activity) checks that it still belongs to
    * the same activity.
    */
   public ContextWrapper contextWrapper;

   public boolean injected;

   public Hilt_BaseFragment() {
      this.componentManagerLock = new Object();
      this.injected = false;
   }

   @Override
   public final FragmentComponentManager componentManager() {
      if (this.fragmentComponentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.fragmentComponentManager == null) {
               this.fragmentComponentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.fragmentComponentManager;
   }

   public final void ensureContextWrapper() {
      // Only the first call builds the wrapper and reads the flag; later calls keep both, even if
      // the fragment is attached again.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Object generatedComponent() {
      Object componentManager = this.componentManager().generatedComponent();
      return componentManager;
   }

   @Override
   public Context getContext() {
      boolean contextFixDisabled = this.contextFixDisabled;
      Context context =  null;
      // Example: before attach, super.getContext() is null and contextFixDisabled is false, so
      // null is returned; after detach with the fix disabled, the old wrapper is returned instead.
      if (super.getContext() == null && !contextFixDisabled) {
         return context;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
      return factory;
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         // The component is cast through FragmentNavigator2 to ViewWithFragmentComponentImpl to
         // reach appState, whose providers supply the two fields.
         FragmentNavigator2 entryPoint = (FragmentNavigator2)this.generatedComponent();
         BaseFragment baseFragment = (BaseFragment)UnsafeCasts.unsafeCast(this);
         AppComponentImpl applicationComponentManager = ((ViewWithFragmentComponentImpl)entryPoint).appState;
         baseFragment.loginRepository = (LoginRepository)applicationComponentManager.loginRepositoryProvider.get();
         baseFragment.startUtil = applicationComponentManager.startUtil();
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper contextWrapper = this.contextWrapper;
      // The check fails if a wrapper already exists for a different activity, meaning the fragment
      // instance was carried over to another activity.
      Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      // inject() is guarded by injected, so when both onAttach overloads run for one attach, the
      // second injection does nothing.
      this.inject();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      // A fresh wrapper is built around the inflater's context on each call, rather than reusing
      // contextWrapper.
      Context contextWrapper = FragmentComponentManager.createContextWrapper(layoutInflater, this);
      LayoutInflater result = layoutInflater.cloneInContext(contextWrapper);
      return result;
   }
}
