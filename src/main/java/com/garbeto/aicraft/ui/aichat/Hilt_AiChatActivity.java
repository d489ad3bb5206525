/*
 * Base for the chat activity that injects the login repository from the app's singleton component
 * once the activity's context is available.
 */
package com.garbeto.aicraft.ui.aichat;

import com.garbeto.aicraft.ui.base.LightBaseActivity;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.di.SingletonComponentImpl;

public abstract class Hilt_AiChatActivity extends LightBaseActivity {
  public boolean injected = false;

  public Hilt_AiChatActivity() {
    super();
    // Context-available callbacks fire during onCreate, so loginManager is set before subclass
    // code that follows super.onCreate runs.
    addOnContextAvailableListener(context -> inject());
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      AiChatActivity_GeneratedInjector injector = (AiChatActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
      ((AiChatActivity) UnsafeCasts.unsafeCast(this)).loginManager = (LoginRepository) ((SingletonComponentImpl) injector).appState.loginRepositoryProvider
              .get();
    }
  }
}
