/*
 * Stores PointViewModel's class name as a string key, beside a static field of that type.
 */
package com.garbeto.aicraft.ui.personal.vip;

public final class PointViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PointViewModel keepFieldType;

  public static String lazyClassKeyName = "com.garbeto.aicraft.ui.personal.vip.PointViewModel";
}
