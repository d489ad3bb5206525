/*
 * Supplies KeyModule's constant true as a Factory<Boolean>. create returns one shared instance,
 * built on first use through the holder class, and every get delegates to the static provide.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

import dagger.internal.Factory;

public final class BgmViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BgmViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BgmViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final BgmViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BgmViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
