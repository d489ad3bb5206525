/*
 * Holds two Hilt modules that register LoginViewModel. KeyModule, installed in the
 * activity-retained component, contributes a key-set entry. BindsModule, installed in the
 * view-model component, binds LoginViewModel as a ViewModel in Hilt's view-model map.
 */
package com.garbeto.aicraft.ui.startup.login;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = LoginViewModel.class)
public final class LoginViewModel_HiltModules {
    /**
     * Private constructors keep the holder and its modules from being instantiated.
     */
    private LoginViewModel_HiltModules() {
    }

    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
        private KeyModule() {
        }

        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }

    @InstallIn({ViewModelComponent.class})
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @HiltViewModelMap
        public abstract ViewModel binds(LoginViewModel loginViewModel);
    }
}
