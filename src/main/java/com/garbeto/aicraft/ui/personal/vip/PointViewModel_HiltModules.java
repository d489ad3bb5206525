/*
 * Registers PointViewModel in Hilt's view-model map using two modules that cannot be instantiated.
 */
package com.garbeto.aicraft.ui.personal.vip;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = PointViewModel.class
)
public final class PointViewModel_HiltModules {
  private PointViewModel_HiltModules() { }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() { }

    /**
     * The constant true adds the class to the key set in the activity-retained component.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() { }

    /**
     * Binds the injected PointViewModel as a ViewModel map entry keyed by its class, in
     * ViewModelComponent.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(PointViewModel vm);
  }
}
