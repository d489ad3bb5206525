/*
 * Registers OpenVipViewModel with Hilt's view-model map through two modules whose private
 * constructors prevent instantiation.
 */
package com.garbeto.aicraft.ui.personal.vip;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = OpenVipViewModel.class
)
public final class OpenVipViewModel_HiltModules {
  private OpenVipViewModel_HiltModules() { }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() { }

    /**
     * Returning true marks the view-model class in the key set held by the activity-retained
     * component.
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
     * Binds the injected OpenVipViewModel as a ViewModel map entry keyed by its class, inside
     * ViewModelComponent.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(OpenVipViewModel vm);
  }
}
