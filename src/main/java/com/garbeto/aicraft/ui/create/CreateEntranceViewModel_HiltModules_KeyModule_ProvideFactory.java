/*
 * Dagger factory for the KeyModule key-set entry: get and provide both delegate to
 * KeyModule.provide, and create hands out one shared instance.
 */
package com.garbeto.aicraft.ui.create;

import dagger.internal.Factory;

public final class CreateEntranceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CreateEntranceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CreateEntranceViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built when this class is first initialized, on the first create
   * call, and class initialization makes that happen once.
   */
  public static final class InstanceHolder {
    static final CreateEntranceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateEntranceViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
