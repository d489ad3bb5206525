/*
 * Names the chat ViewModel's class as a string key for lazy map lookup.
 */
package com.garbeto.aicraft.ui.aichat;

public final class AiChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.garbeto.aicraft.ui.aichat.AiChatViewModel";

  static AiChatViewModel keepFieldType;
}
