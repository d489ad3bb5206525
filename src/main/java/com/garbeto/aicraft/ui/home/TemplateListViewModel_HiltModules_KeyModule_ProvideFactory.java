/*
 * Dagger factory for the key module's Boolean. Both get and the static provide return
 * KeyModule.provide(), which is true. create returns the single instance held by InstanceHolder,
 * which is built when that holder class is first initialized.
 */
package com.garbeto.aicraft.ui.home;

import dagger.internal.Factory;

public final class TemplateListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TemplateListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TemplateListViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final TemplateListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TemplateListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
