/*
 * Provider for the KeyModule entry. get, provide and the shared instance all end in
 * KeyModule.provide, which returns true.
 */
package com.garbeto.aicraft.ui.inspiration;

public final class InspirationViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InspirationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InspirationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created when create first touches this class, and class
   * initialization makes that creation thread-safe.
   */
  public static final class InstanceHolder {
    static final InspirationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InspirationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
