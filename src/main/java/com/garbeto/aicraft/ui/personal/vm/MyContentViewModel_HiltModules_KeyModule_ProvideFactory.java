/*
 * Factory around KeyModule.provide: create() hands out one lazily held shared instance, and get()
 * boxes the static provide() result.
 */
package com.garbeto.aicraft.ui.personal.vm;

import dagger.internal.Factory;

public final class MyContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyContentViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Holder idiom: the JVM initializes this class on first access, so the factory is built only
     * when create() first runs.
     */
    static final MyContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyContentViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
