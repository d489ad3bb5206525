/*
 * Supplies the KeyModule key-set flag as one shared Factory<Boolean> whose get always delegates to
 * KeyModule.provide.
 */
package com.garbeto.aicraft.ui.templates.shuangtu;

import dagger.internal.Factory;

public final class ShuangTuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShuangTuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShuangTuViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when create first touches this holder, so every create call returns the same
   * factory.
   */
  public static final class InstanceHolder {
    static final ShuangTuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShuangTuViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
