/*
 * Injection base for MainActivity: it registers the index-0 dispatcher and overrides inject() to
 * fill loginRepository and startUtil from the application-level component. The injected flag lets
 * the body run at most once, even though both this constructor's listener and the one added by
 * Hilt_BaseActivity may call it.
 */
package com.garbeto.aicraft.ui;

import com.garbeto.aicraft.ui.base.BaseActivity;
import com.garbeto.aicraft.ui.base.ImmersiveActivity;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;

import app.di.AppComponentImpl;
import app.di.SingletonComponentImpl;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity extends ImmersiveActivity {
   public boolean injected;

   public Hilt_MainActivity() {
      this.injected = false;
      this.addOnContextAvailableListener(new ContextAvailableDispatcher(this, 0));
   }

   @Override
   public final void inject() {
      if (!this.injected) {
         // The flag is set before the dependencies are resolved, so a repeat call returns at once.
         this.injected = true;
         MainActivityEntryPoint entryPoint = (MainActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
         BaseActivity activity = (MainActivity) UnsafeCasts.unsafeCast(this);
         AppComponentImpl applicationComponentManager = ((SingletonComponentImpl) entryPoint).appState;
         activity.loginRepository = (LoginRepository) applicationComponentManager.loginRepositoryProvider.get();
         activity.startUtil = applicationComponentManager.startUtil();
      }
   }

   /**
    * This constructor registers no dispatcher of its own and leaves injected at its default of
    * false.
    */
   public Hilt_MainActivity(boolean z) {
      super(z);
   }
}
