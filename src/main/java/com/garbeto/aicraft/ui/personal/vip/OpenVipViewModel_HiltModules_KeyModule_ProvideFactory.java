/*
 * Dagger factory for the key-set flag. create() returns one lazily built shared instance through
 * the holder class, and get() boxes KeyModule.provide(), which is true.
 */
package com.garbeto.aicraft.ui.personal.vip;

import dagger.internal.Factory;

public final class OpenVipViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OpenVipViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OpenVipViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final OpenVipViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OpenVipViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() { }
  }
}
