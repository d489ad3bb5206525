/*
 * Keeps OpenVipViewModel's class name as a string key, next to a static field typed to it.
 */
package com.garbeto.aicraft.ui.personal.vip;

public final class OpenVipViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OpenVipViewModel keepFieldType;

  public static String lazyClassKeyName = "com.garbeto.aicraft.ui.personal.vip.OpenVipViewModel";
}
