/*
 * Provider that always yields true by delegating to KeyModule.provide; create returns the one
 * instance held in InstanceHolder, so repeated calls return the same object.
 */
package com.garbeto.aicraft.ui.make.lipsync;

public final class LipSyncViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LipSyncViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LipSyncViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final LipSyncViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LipSyncViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
