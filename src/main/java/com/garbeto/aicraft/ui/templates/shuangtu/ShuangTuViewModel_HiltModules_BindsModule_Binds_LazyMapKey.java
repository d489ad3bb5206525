/*
 * Holds ShuangTuViewModel's fully qualified class name as the string key for the map binding.
 */
package com.garbeto.aicraft.ui.templates.shuangtu;

public final class ShuangTuViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.garbeto.aicraft.ui.templates.shuangtu.ShuangTuViewModel";

  static ShuangTuViewModel keepFieldType;
}
