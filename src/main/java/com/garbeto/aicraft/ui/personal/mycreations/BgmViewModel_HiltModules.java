/*
 * Registers BgmViewModel with Hilt's view model support in two parts. KeyModule, in the
 * activity-retained component, adds the class to the key set of Hilt view models. BindsModule, in
 * the view model component, binds the instance into the map from which Hilt's factory builds it.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = BgmViewModel.class
)
public final class BgmViewModel_HiltModules {
  private BgmViewModel_HiltModules() {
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

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(BgmViewModel vm);
  }
}
