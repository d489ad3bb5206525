/*
 * Holds TemplateListViewModel's fully qualified class name as a string map key.
 */
package com.garbeto.aicraft.ui.home;

public final class TemplateListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TemplateListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.garbeto.aicraft.ui.home.TemplateListViewModel";
}
