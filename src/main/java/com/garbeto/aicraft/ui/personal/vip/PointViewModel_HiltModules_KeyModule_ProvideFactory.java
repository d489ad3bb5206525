/*
 * Factory for PointViewModel's key-set flag. The holder class builds one shared instance on first
 * create(), and get() boxes the true from KeyModule.provide().
 */
package com.garbeto.aicraft.ui.personal.vip;

import dagger.internal.Factory;

public final class PointViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PointViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PointViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final PointViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PointViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() { }
  }
}
