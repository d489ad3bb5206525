/*
 * Registers DetailViewModel with Hilt's view-model maps. KeyModule, installed in the
 * activity-retained component, contributes the key-set entry. BindsModule, installed in the
 * view-model component, binds the class into the ViewModel map. Private constructors keep the
 * outer class and both modules from being created outside, so they are used through their static
 * or abstract members.
 */
package com.garbeto.aicraft.ui.detail;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = DetailViewModel.class
)
public final class DetailViewModel_HiltModules {
  private DetailViewModel_HiltModules() {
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
    public abstract ViewModel binds(DetailViewModel vm);
  }
}
