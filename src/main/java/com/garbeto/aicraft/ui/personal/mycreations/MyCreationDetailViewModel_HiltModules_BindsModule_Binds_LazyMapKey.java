/*
 * Stores MyCreationDetailViewModel's fully qualified name as a string map key, alongside a static
 * field of that type.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

public final class MyCreationDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MyCreationDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.garbeto.aicraft.ui.personal.mycreations.MyCreationDetailViewModel";
}
