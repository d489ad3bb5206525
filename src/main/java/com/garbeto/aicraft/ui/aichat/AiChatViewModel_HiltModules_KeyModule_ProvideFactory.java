/*
 * Dagger factory for KeyModule's key flag; get and the static provide both forward to the module,
 * and create always returns one shared instance.
 */
package com.garbeto.aicraft.ui.aichat;

import dagger.internal.Factory;

public final class AiChatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AiChatViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AiChatViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first touched, which the JVM makes thread-safe without locks.
     */
    static final AiChatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AiChatViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
