/*
 * Keeps the PointRecordViewModel type referenced and records its full class name as text.
 */
package com.garbeto.aicraft.ui.setttings;

public final class PointRecordViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PointRecordViewModel keepFieldType;

  public static String lazyClassKeyName = "com.garbeto.aicraft.ui.setttings.PointRecordViewModel";
}
