/*
 * Holds MyViewModel's qualified class name as a string key, beside a field of that type.
 */
package com.garbeto.aicraft.ui.personal.vm;

public final class MyViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MyViewModel keepFieldType;

  public static String lazyClassKeyName = "com.garbeto.aicraft.ui.personal.vm.MyViewModel";
}
