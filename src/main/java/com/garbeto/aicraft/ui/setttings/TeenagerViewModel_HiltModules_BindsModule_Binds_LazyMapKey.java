/*
 * Keeps the TeenagerViewModel type referenced and records its full class name as text.
 */
package com.garbeto.aicraft.ui.setttings;

public final class TeenagerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TeenagerViewModel keepFieldType;

  public static String lazyClassKeyName = "com.garbeto.aicraft.ui.setttings.TeenagerViewModel";
}
