/*
 * Hilt base for the creation-detail activity. The no-argument constructor registers a
 * ContextAvailableDispatcher with index 1 through addOnContextAvailableListener. inject fills
 * loginRepository, startUtil and mainApiService from the application component. It reaches
 * appState by casting the activity's generated component to the entry point and then to
 * SingletonComponentImpl, so that component must be both.
 */
package com.garbeto.aicraft.ui.detail;

import com.garbeto.aicraft.api.MainApiService;
import com.garbeto.aicraft.ui.ContextAvailableDispatcher;
import com.garbeto.aicraft.ui.base.ImmersiveActivity;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.di.SingletonComponentImpl;
import app.di.AppComponentImpl;

public abstract class Hilt_CreationDetailActivity extends ImmersiveActivity {
  public boolean injected;

  public Hilt_CreationDetailActivity() {
    super();
    injected = false;
    this.addOnContextAvailableListener(new ContextAvailableDispatcher(this, 1));
  }

  @Override
  public final void inject() {
    // The injected flag is set before any lookup, so repeat calls do nothing.
    if (!injected) {
      injected = true;
      CreationDetailActivityEntryPoint entryPoint = (CreationDetailActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
      CreationDetailActivity activity = (CreationDetailActivity) UnsafeCasts.unsafeCast(this);
      AppComponentImpl appComponent = ((SingletonComponentImpl) entryPoint).appState;
      activity.loginRepository = (LoginRepository) appComponent.loginRepositoryProvider.get();
      activity.startUtil = appComponent.startUtil();
      activity.mainApiService = (MainApiService) appComponent.mainApiServiceProvider.get();
    }
  }

  /**
   * Passes z to the superclass only: it registers no context-available listener, and injected
   * keeps its default false.
   */
  public Hilt_CreationDetailActivity(boolean z) {
    super(z);
  }
}
