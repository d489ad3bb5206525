/*
 * Hilt base class for TemplateActivity. On the first call to inject() it sets loginRepository and
 * startUtil from the app component. The no-argument constructor registers a
 * ContextAvailableDispatcher, while the boolean constructor only forwards to ImmersiveActivity, so
 * a subclass that uses it must register the listener itself.
 */
package com.garbeto.aicraft.ui.templates;

import com.garbeto.aicraft.ui.ContextAvailableDispatcher;
import com.garbeto.aicraft.ui.base.BaseActivity;
import com.garbeto.aicraft.ui.base.ImmersiveActivity;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.di.SingletonComponentImpl;
import app.di.AppComponentImpl;

import app.photo.upload.TemplateActivityEntryPoint;

public abstract class Hilt_TemplateActivity extends ImmersiveActivity {
    /**
     * Guards inject(), so the two fields are assigned only once per activity.
     */
    public boolean injected;

    public Hilt_TemplateActivity() {
        injected = false;
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 13));
    }

    public Hilt_TemplateActivity(boolean immersed) {
        super(immersed);
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The component is cast to the entry point and then to SingletonComponentImpl; its
            // appState gives loginRepository through a provider and startUtil through a method.
            TemplateActivityEntryPoint entryPoint = (TemplateActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            BaseActivity activity = (TemplateActivity) UnsafeCasts.unsafeCast(this);
            AppComponentImpl appComponent = ((SingletonComponentImpl) entryPoint).appState;
            activity.loginRepository = (LoginRepository) appComponent.loginRepositoryProvider.get();
            activity.startUtil = appComponent.startUtil();
        }
    }
}
