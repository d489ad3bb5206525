/*
 * Base activity for AiGenerateActivity2 that fills the loginRepository and startUtil fields from
 * the app-level dependency graph. The constructor registers a context-available listener, and
 * inject() assigns the fields once, guarded by the injected flag.
 */
package com.garbeto.aicraft.ui.make;

import com.garbeto.aicraft.ui.ContextAvailableDispatcher;
import com.garbeto.aicraft.ui.base.BaseActivity;
import com.garbeto.aicraft.ui.base.ImmersiveActivity;
import com.garbeto.aicraft.ui.startup.login.LoginRepository;

import app.di.AppComponentImpl;
import app.di.SingletonComponentImpl;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AiGenerateActivity2 extends ImmersiveActivity {

    public boolean injected;

    public Hilt_AiGenerateActivity2() {
        injected = false;
        addOnContextAvailableListener(new ContextAvailableDispatcher(this, 2));
    }

    @Override
    public final void inject() {
        if (!injected) {
            // The flag is set before any lookup, so a repeat call returns at once even if this run
            // throws part way.
            injected = true;
            AiGenerateActivity2EntryPoint entryPoint = (AiGenerateActivity2EntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            BaseActivity activity = (AiGenerateActivity2) UnsafeCasts.unsafeCast(this);

            // Both dependencies come from the same app-level component: loginRepository through
            // its provider and startUtil through a factory method.
            AppComponentImpl impl = ((SingletonComponentImpl) entryPoint).appState;

            activity.loginRepository = (LoginRepository) impl.loginRepositoryProvider.get();
            activity.startUtil = impl.startUtil();
        }
    }

    public Hilt_AiGenerateActivity2(boolean flag) {
        super(flag);
    }
}
