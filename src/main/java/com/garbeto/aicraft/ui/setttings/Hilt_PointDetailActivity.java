/*
 * Hilt base for PointDetailActivity, built on ImmersiveActivity. The no-argument constructor
 * clears the injected flag and registers a context-available listener with index 8. inject() fills
 * loginRepository and startUtil from the app component at most once.
 */
package com.garbeto.aicraft.ui.setttings;

import com.garbeto.aicraft.ui.ContextAvailableDispatcher;
import com.garbeto.aicraft.ui.base.BaseActivity;
import com.garbeto.aicraft.ui.base.ImmersiveActivity;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;

import app.di.AppComponentImpl;
import app.di.SingletonComponentImpl;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PointDetailActivity extends ImmersiveActivity {
    public boolean injected;

    public Hilt_PointDetailActivity() {
        injected = false;
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 8));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            // Set before the component lookup, so repeated calls keep the fields from the first
            // injection.
            this.injected = true;
            PointDetailEntryPoint entryPoint = (PointDetailEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            // Typing the cast result as BaseActivity is enough, because both fields assigned below
            // are reachable through that type.
            BaseActivity activity = (PointDetailActivity) UnsafeCasts.unsafeCast(this);
            // loginRepository and startUtil both come from the app state reached through the
            // activity component.
            AppComponentImpl singletonComponent = ((SingletonComponentImpl) entryPoint).appState;
            activity.loginRepository = (LoginRepository) singletonComponent.loginRepositoryProvider.get();
            activity.startUtil = singletonComponent.startUtil();
        }
    }

    /**
     * Passes the boolean straight to the matching ImmersiveActivity constructor.
     */
    public Hilt_PointDetailActivity(boolean z) {
        super(z);
    }
}
