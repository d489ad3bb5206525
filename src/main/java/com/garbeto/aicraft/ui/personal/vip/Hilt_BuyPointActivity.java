/*
 * Hilt base class for BuyPointActivity. It fills the activity's loginRepository and startUtil from
 * the app-level component the first time inject runs. The no-argument constructor registers a
 * context-available listener. The flag constructor passes immersiveFlag up and registers none.
 */
package com.garbeto.aicraft.ui.personal.vip;

import com.garbeto.aicraft.ui.ContextAvailableDispatcher;
import com.garbeto.aicraft.ui.base.BaseActivity;
import com.garbeto.aicraft.ui.base.ImmersiveActivity;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;

import app.di.AppComponentImpl;
import app.di.SingletonComponentImpl;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BuyPointActivity extends ImmersiveActivity {
    public boolean injected = false;

    @Override
    public final void inject() {
        // Only the first call injects. Later calls return at once, so the injected fields are
        // never replaced.
        if (this.injected) {
            return;
        }
        this.injected = true;
        BuyPointActivityEntryPoint entryPoint = (BuyPointActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
        BaseActivity activity = (BuyPointActivity) UnsafeCasts.unsafeCast(this);
        // The generated component object is a SingletonComponentImpl. Its appState holds the
        // shared providers.
        AppComponentImpl appState = ((SingletonComponentImpl) entryPoint).appState;
        // loginRepository comes from a provider, while startUtil is built by a method call on
        // appState.
        activity.loginRepository = (LoginRepository) appState.loginRepositoryProvider.get();
        activity.startUtil = appState.startUtil();
    }

    public Hilt_BuyPointActivity() {
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 4));
    }

    public Hilt_BuyPointActivity(boolean immersiveFlag) {
        super(immersiveFlag);
    }
}
