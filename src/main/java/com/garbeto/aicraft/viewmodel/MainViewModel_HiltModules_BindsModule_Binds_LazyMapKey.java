/*
 * Supplies MainViewModel's fully qualified class name as a string map key.
 */
package com.garbeto.aicraft.viewmodel;

public final class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MainViewModel keepFieldType;

  public static String lazyClassKeyName = "com.garbeto.aicraft.viewmodel.MainViewModel";
}
