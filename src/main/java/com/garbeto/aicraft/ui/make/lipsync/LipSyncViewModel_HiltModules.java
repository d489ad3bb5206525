/*
 * Registers LipSyncViewModel with Hilt's view-model map: KeyModule, installed in the
 * activity-retained component, adds it to the key set, and BindsModule, installed in the
 * view-model component, binds the instance as a ViewModel. The holder and both nested classes have
 * private constructors.
 */
package com.garbeto.aicraft.ui.make.lipsync;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = LipSyncViewModel.class)
public final class LipSyncViewModel_HiltModules {

  private LipSyncViewModel_HiltModules() {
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
  public static abstract class BindsModule {

    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(LipSyncViewModel vm);
  }
}
