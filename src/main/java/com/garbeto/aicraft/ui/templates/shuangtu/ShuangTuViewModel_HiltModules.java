/*
 * Registers ShuangTuViewModel with Hilt's view-model lookup. BindsModule binds it into the
 * view-model map of the view-model component, and KeyModule adds its key to the key set of the
 * activity-retained component.
 */
package com.garbeto.aicraft.ui.templates.shuangtu;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ShuangTuViewModel.class
)
public final class ShuangTuViewModel_HiltModules {
  /**
   * The private constructor keeps the outer class from being instantiated; only its nested modules
   * are used.
   */
  private ShuangTuViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(ShuangTuViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The true value only marks that the key is in the set.
      return true;
    }
  }
}
