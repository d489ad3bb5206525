/*
 * Registers InspirationViewModel with Hilt's view model map. BindsModule binds the view model into
 * the map in the view model component. KeyModule contributes its key to the key set in the
 * activity-retained component, and Hilt's factory uses that set to recognise the view model as
 * injectable.
 */
package com.garbeto.aicraft.ui.inspiration;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = InspirationViewModel.class
)
public final class InspirationViewModel_HiltModules {
  private InspirationViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(InspirationViewModel vm);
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
