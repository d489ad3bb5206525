/*
 * Dagger factory for KeyModule's boolean, shared as one instance through InstanceHolder. Both get
 * and provide delegate to KeyModule.provide, so each call returns true.
 */
package com.garbeto.aicraft.ui.make.aidraw;

import dagger.internal.Factory;

public final class AiDrawModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AiDrawModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AiDrawModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded on the first call to create, so the single instance is built only
   * then.
   */
  public static final class InstanceHolder {
    static final AiDrawModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AiDrawModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
