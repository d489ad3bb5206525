/*
 * Hilt modules that register TeenagerViewModel. BindsModule, in the view model component, binds it
 * into Hilt's view model map; KeyModule, in the activity-retained component, adds it to the key
 * set by returning true.
 */
package com.garbeto.aicraft.ui.setttings;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = TeenagerViewModel.class
)
public final class TeenagerViewModel_HiltModules {
  /**
   * Private constructors keep this holder and its nested modules from being instantiated.
   */
  private TeenagerViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(TeenagerViewModel vm);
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
