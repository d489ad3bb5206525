/*
 * Supplies MyCreationDetailActivity's login repository and startUtil through inject, which runs
 * once per instance and reads both from the application state behind the activity's component. The
 * no-argument constructor also registers a ContextAvailableDispatcher as a context-available
 * listener.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

import com.garbeto.aicraft.ui.ContextAvailableDispatcher;
import com.garbeto.aicraft.ui.base.ImmersiveActivity;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;

import app.di.AppComponentImpl;
import app.di.SingletonComponentImpl;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyCreationDetailActivity extends ImmersiveActivity {
    public boolean injected;

    public Hilt_MyCreationDetailActivity() {
        this.injected = false;
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 3));
    }

    public Hilt_MyCreationDetailActivity(boolean enableEdgeToEdge) {
        super(enableEdgeToEdge);
        // This constructor hands the flag to ImmersiveActivity and registers no listener of its
        // own.
        this.injected = false;
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            MyCreationDetailActivityEntryPoint entryPoint = (MyCreationDetailActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            MyCreationDetailActivity myCreationDetailActivity = (MyCreationDetailActivity) UnsafeCasts.unsafeCast(this);
            AppComponentImpl appState = ((SingletonComponentImpl) entryPoint).appState;
            myCreationDetailActivity.loginRepository = (LoginRepository) appState.loginRepositoryProvider.get();
            myCreationDetailActivity.startUtil = appState.startUtil();
        }
    }
}
