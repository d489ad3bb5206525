/*
 * Abstract immersive activity base that fills LoginActivity's repository, start helper and two API
 * services from the application component. The default constructor registers a context-available
 * listener, and inject runs its assignments only on the first call.
 */
package com.garbeto.aicraft.ui.startup.login.ui;

import com.garbeto.aicraft.api.LoginApiService;
import com.garbeto.aicraft.api.MainApiService;
import com.garbeto.aicraft.ui.ContextAvailableDispatcher;
import com.garbeto.aicraft.ui.base.ImmersiveActivity;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.di.AppComponentImpl;
import app.di.SingletonComponentImpl;

public abstract class Hilt_LoginActivity extends ImmersiveActivity {
    public boolean injected;

    public Hilt_LoginActivity() {
        this.injected = false;
        // Registered in the constructor, so it exists before the activity receives a context.
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 10));
    }

    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The component is cast to LoginActivityEntryPoint and then to SingletonComponentImpl,
        // whose appState holds the providers.
        LoginActivityEntryPoint entryPoint = (LoginActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
        LoginActivity activity = (LoginActivity) UnsafeCasts.unsafeCast(this);
        AppComponentImpl component = ((SingletonComponentImpl) entryPoint).appState;
        activity.loginRepository = (LoginRepository) component.loginRepositoryProvider.get();
        activity.startUtil = component.startUtil();
        activity.mainApiService = (MainApiService) component.mainApiServiceProvider.get();
        activity.loginApi = (LoginApiService) component.loginApiServiceProvider.get();
    }

    /**
     * Forwards its flag to ImmersiveActivity without registering the listener. injected keeps its
     * default false.
     */
    public Hilt_LoginActivity(boolean z) {
        super(z);
    }
}
