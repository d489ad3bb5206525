/*
 * Holds the same class-name key as the binds key holder, here for the key-set binding.
 */
package com.garbeto.aicraft.ui.templates.shuangtu;

public final class ShuangTuViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.garbeto.aicraft.ui.templates.shuangtu.ShuangTuViewModel";

  static ShuangTuViewModel keepFieldType;
}
