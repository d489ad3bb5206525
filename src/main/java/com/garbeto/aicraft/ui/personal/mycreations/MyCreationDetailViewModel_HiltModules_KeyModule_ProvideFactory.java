/*
 * Factory for KeyModule's binding. get and provide both return true, taken from KeyModule.provide,
 * and create hands back a single instance that the nested holder class builds the first time it is
 * loaded.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

import dagger.internal.Factory;

public final class MyCreationDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyCreationDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyCreationDetailViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final MyCreationDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyCreationDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
