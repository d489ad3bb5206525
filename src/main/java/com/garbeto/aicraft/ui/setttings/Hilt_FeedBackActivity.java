/*
 * Hilt base for FeedBackActivity. The constructor registers a context-available listener with
 * index 7. inject() fills loginRepository and startUtil and builds a FeedBackController around the
 * singleton MainApiService, at most once per instance.
 */
package com.garbeto.aicraft.ui.setttings;

import com.garbeto.aicraft.api.MainApiService;
import com.garbeto.aicraft.ui.ContextAvailableDispatcher;
import com.garbeto.aicraft.ui.base.BaseActivity;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;

import app.di.AppComponentImpl;
import app.di.SingletonComponentImpl;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FeedBackActivity extends BaseActivity {
    /**
     * False until the first inject() call, then true for the life of the activity.
     */
    public boolean injected = false;

    public Hilt_FeedBackActivity() {
        // The activity bases shown here pass 6 through 9, a different index each.
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 7));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            // Setting the flag first keeps a repeated call from building a second
            // FeedBackController.
            this.injected = true;
            FeedBackEntryPoint entryPoint = (FeedBackEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            FeedBackActivity activity = (FeedBackActivity) UnsafeCasts.unsafeCast(this);
            AppComponentImpl singletonComponent = ((SingletonComponentImpl) entryPoint).appState;
            activity.loginRepository = (LoginRepository) singletonComponent.loginRepositoryProvider.get();
            activity.startUtil = singletonComponent.startUtil();
            // A new FeedBackController is built on every injection, wrapping the MainApiService
            // from the singleton provider.
            activity.helper = new FeedBackController((MainApiService) singletonComponent.mainApiServiceProvider.get());
        }
    }
}
