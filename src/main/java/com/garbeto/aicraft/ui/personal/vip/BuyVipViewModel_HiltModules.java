/*
 * Hilt modules that register BuyVipViewModel for Hilt's view model lookup. BindsModule maps the
 * class into the view model map inside ViewModelComponent. KeyModule adds its key to the key set
 * at the activity-retained level. Neither class can be instantiated.
 */
package com.garbeto.aicraft.ui.personal.vip;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = BuyVipViewModel.class)
public final class BuyVipViewModel_HiltModules {
    private BuyVipViewModel_HiltModules() {
    }

    @InstallIn({ViewModelComponent.class})
    public static abstract class BindsModule {
        private BindsModule() {
        }

        // Binds the concrete BuyVipViewModel as a ViewModel entry in the Hilt view model map.
        @HiltViewModelMap
        public abstract ViewModel binds(BuyVipViewModel buyVipViewModel);
    }

    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
        private KeyModule() {
        }

        // The true value only marks the class key as present in Hilt's key set.
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }
}
