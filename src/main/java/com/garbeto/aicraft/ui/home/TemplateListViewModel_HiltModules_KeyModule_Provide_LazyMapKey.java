/*
 * Holds the fully qualified TemplateListViewModel class name as a string key.
 */
package com.garbeto.aicraft.ui.home;

public final class TemplateListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TemplateListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.garbeto.aicraft.ui.home.TemplateListViewModel";
}
