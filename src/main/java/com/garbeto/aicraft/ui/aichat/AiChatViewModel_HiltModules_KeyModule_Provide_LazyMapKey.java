/*
 * Supplies the chat ViewModel's class name as the KeyModule entry's lazy string key.
 */
package com.garbeto.aicraft.ui.aichat;

public final class AiChatViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.garbeto.aicraft.ui.aichat.AiChatViewModel";

  static AiChatViewModel keepFieldType;
}
