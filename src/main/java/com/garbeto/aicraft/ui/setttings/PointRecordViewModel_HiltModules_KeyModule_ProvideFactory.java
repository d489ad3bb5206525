/*
 * Dagger factory for the key-set entry: get and provide both end in KeyModule.provide, which
 * returns true. create hands back one shared instance, built when InstanceHolder is first loaded.
 */
package com.garbeto.aicraft.ui.setttings;

import dagger.internal.Factory;

public final class PointRecordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PointRecordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PointRecordViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final PointRecordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PointRecordViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
