/*
 * Holds the AiDrawModel class name as the lazy map key for the key module.
 */
package com.garbeto.aicraft.ui.make.aidraw;

public final class AiDrawModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AiDrawModel keepFieldType;

  public static String lazyClassKeyName = "com.garbeto.aicraft.ui.make.aidraw.AiDrawModel";
}
