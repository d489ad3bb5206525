/*
 * Hilt modules that put DanTuViewModel into Hilt's view model map. BindsModule, installed in
 * ViewModelComponent, binds the view model into the map, and KeyModule, installed in
 * ActivityRetainedComponent, adds its key to the key set. Private constructors stop the holder and
 * both modules from being instantiated.
 */
package com.garbeto.aicraft.ui.templates.dantu;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = DanTuViewModel.class)
public final class DanTuViewModel_HiltModules {
    private DanTuViewModel_HiltModules() {
    }

    @InstallIn({ViewModelComponent.class})
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @HiltViewModelMap
        public abstract ViewModel binds(DanTuViewModel danTuViewModel);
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
}
