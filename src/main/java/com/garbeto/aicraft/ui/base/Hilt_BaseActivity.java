/*
 * Base for activities injected by Dagger Hilt: it lazily builds one ActivityComponentManager,
 * exposes its generated component, and fills loginRepository and startUtil on BaseActivity from
 * the application-level component. Injection is triggered by the ContextAvailableDispatcher that
 * the constructor registers, so it runs once the activity's context is available. onCreate then
 * prepares the SavedStateHandleHolder and onDestroy clears it.
 */
package com.garbeto.aicraft.ui.base;

import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.garbeto.aicraft.ui.ContextAvailableDispatcher;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;

import app.di.AppComponentImpl;
import app.di.SingletonComponentImpl;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import loginfactory.ActivityNavigator;

public abstract class Hilt_BaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

   /**
    * Volatile so that the double-checked locking in componentManager() hands other threads a fully
    * built manager.
    */
   public volatile ActivityComponentManager activityComponentManager;

   /**
    * Guards the creation of activityComponentManager and is only taken while that field is still
    * null.
    */
   public final Object componentManagerLock = new Object();

   /**
    * Set by the first inject() call so that later calls skip the lookups.
    */
   public boolean injected = false;

   /**
    * Stays null when the application is not a GeneratedComponentManager, which is why onDestroy
    * checks it before clearing.
    */
   public SavedStateHandleHolder savedStateHandleHolder;

   public Hilt_BaseActivity() {
      this.addOnContextAvailableListener(new ContextAvailableDispatcher(this, 11));
   }

   @Override
   public final ActivityComponentManager componentManager() {
      if (this.activityComponentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.activityComponentManager == null) {
               this.activityComponentManager = new ActivityComponentManager(this);
            }
         }
      }

      return this.activityComponentManager;
   }

   @Override
   public final Object generatedComponent() {
      Object componentManager = this.componentManager().generatedComponent();
      return componentManager;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory from the superclass so that Hilt's factory is tried for this
      // activity's view models.
      ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
      return factory;
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         // The generated component is cast through ActivityNavigator to SingletonComponentImpl to
         // reach appState, the application-level component that holds the providers.
         ActivityNavigator entryPoint = (ActivityNavigator)this.generatedComponent();
         BaseActivity baseActivity = (BaseActivity)UnsafeCasts.unsafeCast(this);
         AppComponentImpl applicationComponentManager = ((SingletonComponentImpl)entryPoint).appState;
         baseActivity.loginRepository = (LoginRepository)applicationComponentManager.loginRepositoryProvider.get();
         baseActivity.startUtil = applicationComponentManager.startUtil();
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Application app = this.getApplication();
      if (app instanceof GeneratedComponentManager) {
         SavedStateHandleHolder savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
         this.savedStateHandleHolder = savedStateHandleHolder;
         // An invalid holder is given this activity's default ViewModel creation extras before it
         // is used.
         boolean invalid = savedStateHandleHolder.isInvalid();
         if (invalid) {
            savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
      if (savedStateHandleHolder != null) {
         savedStateHandleHolder.clear();
      }
   }
}
