/*
 * Holds BgmViewModel's qualified name as a string map key, plus a field of its type.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

public final class BgmViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BgmViewModel keepFieldType;

  public static String lazyClassKeyName = "com.garbeto.aicraft.ui.personal.mycreations.BgmViewModel";
}
