/*
 * Hilt modules registering HomeViewModel. KeyModule, in the activity-retained component, adds its
 * key to the Hilt view-model key set. BindsModule, in the ViewModelComponent, binds the instance
 * into the Hilt view-model map as a ViewModel.
 */
package com.garbeto.aicraft.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = HomeViewModel.class)
public final class HomeViewModel_HiltModules {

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
        public abstract ViewModel binds(HomeViewModel viewModel);
    }

    /**
     * Private, so nothing outside can instantiate the holder class.
     */
    private HomeViewModel_HiltModules() {
    }
}
