/*
 * Lets Hilt create MyCreationDetailViewModel. KeyModule, installed in the activity-retained
 * component, contributes true to the key set that marks Hilt-managed view models. BindsModule, in
 * the view model component, binds the view model into the map that Hilt's factory reads when it
 * builds one.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = MyCreationDetailViewModel.class
)
public final class MyCreationDetailViewModel_HiltModules {
  private MyCreationDetailViewModel_HiltModules() {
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
    public abstract ViewModel binds(MyCreationDetailViewModel vm);
  }
}
