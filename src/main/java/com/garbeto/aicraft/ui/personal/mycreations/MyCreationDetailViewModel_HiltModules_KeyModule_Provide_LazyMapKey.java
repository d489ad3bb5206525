/*
 * Keeps the qualified name of MyCreationDetailViewModel as the key-set map key, plus a static
 * field typed to it.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

public final class MyCreationDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.garbeto.aicraft.ui.personal.mycreations.MyCreationDetailViewModel";

  static MyCreationDetailViewModel keepFieldType;
}
