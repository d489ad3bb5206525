/*
 * Hilt modules that register TemplateListViewModel. KeyModule, installed in the activity-retained
 * component, contributes a true entry to Hilt's view model key set. BindsModule, installed in the
 * view model component, binds the view model into the Hilt view model map. The private
 * constructors keep these holder classes from being instantiated.
 */
package com.garbeto.aicraft.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = TemplateListViewModel.class
)
public final class TemplateListViewModel_HiltModules {
  private TemplateListViewModel_HiltModules() {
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
    public abstract ViewModel binds(TemplateListViewModel vm);
  }
}
