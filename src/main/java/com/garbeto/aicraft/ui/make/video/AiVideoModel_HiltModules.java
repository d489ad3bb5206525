/*
 * Registers AiVideoModel with Hilt's ViewModel map through two nested modules. KeyModule,
 * installed in the activity-retained component, adds the class to the set of Hilt ViewModel keys.
 * BindsModule, installed in the ViewModel component, binds the concrete instance as a ViewModel
 * under that class.
 */
package com.garbeto.aicraft.ui.make.video;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
        topLevelClass = AiVideoModel.class
)
public final class AiVideoModel_HiltModules {
    private AiVideoModel_HiltModules() {
    }

    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
        private KeyModule() {
        }

        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // Only the KeySet annotation matters here; the returned value is a constant true.
            return true;
        }
    }

    @InstallIn({ViewModelComponent.class})
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @HiltViewModelMap
        public abstract ViewModel binds(AiVideoModel viewModel);
    }
}
