/*
 * Hilt modules that register AiDrawModel as a Hilt view model. BindsModule binds it into the view
 * model map in the view model component, and KeyModule adds its key to the key set in the
 * activity-retained component.
 */
package com.garbeto.aicraft.ui.make.aidraw;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = AiDrawModel.class
)
public final class AiDrawModel_HiltModules {
  /**
   * Private constructor; the class only groups the two nested modules.
   */
  private AiDrawModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(AiDrawModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
