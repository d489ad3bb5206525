/*
 * Registers the chat ViewModel with Hilt: BindsModule places it in the ViewModel map of the
 * ViewModel component, while KeyModule, installed in the activity-retained component, marks its
 * key as present so Hilt's factory will create it.
 */
package com.garbeto.aicraft.ui.aichat;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = AiChatViewModel.class
)
public final class AiChatViewModel_HiltModules {
  private AiChatViewModel_HiltModules() {}

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @HiltViewModelMap
    public abstract ViewModel binds(AiChatViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
