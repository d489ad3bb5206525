/*
 * Abstract activity base that wires StartupActivity's dependencies at most once per instance. The
 * constructor registers a context-available listener, and inject reads values from the application
 * component held inside the singleton component.
 */
package com.garbeto.aicraft.ui.startup;

import app.di.AppComponentImpl;

import com.garbeto.aicraft.ui.ContextAvailableDispatcher;
import com.garbeto.aicraft.ui.base.BaseActivity;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.di.SingletonComponentImpl;
import app.di.SingletonComponentImpl;

import callbacks.ActivityCallbacks;

/**
 * Hilt base for StartupActivity. inject fills loginRepository and startUtil from the
 * singleton component.
 */
public abstract class Hilt_StartupActivity extends BaseActivity {
    /**
     * Set to true before the assignments, so any later inject call returns at once and keeps the
     * first values.
     */
    public boolean injected = false;

    public Hilt_StartupActivity() {
        // Registered in the constructor, so the listener already exists when the activity later
        // receives its context.
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 12));
    }

    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The component is cast here to ActivityCallbacks and two lines below to
        // SingletonComponentImpl, whose appState supplies both fields.
        ActivityCallbacks callbacks = (ActivityCallbacks) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
        BaseActivity activity = (StartupActivity) UnsafeCasts.unsafeCast(this);
        AppComponentImpl component = ((SingletonComponentImpl) callbacks).appState;
        // The repository comes from a provider, while startUtil is obtained by calling a component
        // method.
        activity.loginRepository = (LoginRepository) component.loginRepositoryProvider.get();
        activity.startUtil = component.startUtil();
    }
}
