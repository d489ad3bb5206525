/*
 * Hilt base for DeleteUserActivity. The constructor registers a ContextAvailableDispatcher, given
 * this activity and index 6, as a context-available listener. inject() fills loginRepository and
 * startUtil from the app component, at most once per instance.
 */
package com.garbeto.aicraft.ui.setttings;

import com.garbeto.aicraft.ui.ContextAvailableDispatcher;
import com.garbeto.aicraft.ui.base.BaseActivity;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;

import app.di.AppComponentImpl;
import app.di.SingletonComponentImpl;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DeleteUserActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_DeleteUserActivity() {
        // Added in the constructor, so the listener is registered before the activity's context
        // becomes available.
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 6));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            // Set before the lookups; any later call returns at once and leaves the fields as they
            // are.
            this.injected = true;
            DeleteUserEntryPoint entryPoint = (DeleteUserEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            BaseActivity activity = (DeleteUserActivity) UnsafeCasts.unsafeCast(this);
            // loginRepository and startUtil both come from the app state reached through the
            // activity component.
            AppComponentImpl singletonComponent = ((SingletonComponentImpl) entryPoint).appState;
            activity.loginRepository = (LoginRepository) singletonComponent.loginRepositoryProvider.get();
            activity.startUtil = singletonComponent.startUtil();
        }
    }
}
