/*
 * Holds the same class-name string key for the KeyModule side, with a typed static field keeping
 * the class referenced.
 */
package com.garbeto.aicraft.ui.inspiration;

public final class InspirationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static InspirationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.garbeto.aicraft.ui.inspiration.InspirationViewModel";
}
