/*
 * Holds MyContentViewModel's qualified class name as a string key, beside a field typed to that
 * class.
 */
package com.garbeto.aicraft.ui.personal.vm;

public final class MyContentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MyContentViewModel keepFieldType;

  public static String lazyClassKeyName = "com.garbeto.aicraft.ui.personal.vm.MyContentViewModel";
}
