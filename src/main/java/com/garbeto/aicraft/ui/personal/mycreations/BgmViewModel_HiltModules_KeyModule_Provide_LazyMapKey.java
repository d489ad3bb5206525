/*
 * Holds BgmViewModel's qualified name as the key-set map key, plus a field of its type.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

public final class BgmViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.garbeto.aicraft.ui.personal.mycreations.BgmViewModel";

  static BgmViewModel keepFieldType;
}
