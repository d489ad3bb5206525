package com.garbeto.aicraft.ui.make.lipsync;

public final class LipSyncViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The same class name string, here the key for the view model's key-set entry.
   */
  public static String lazyClassKeyName = "com.garbeto.aicraft.ui.make.lipsync.LipSyncViewModel";

  static LipSyncViewModel keepFieldType;
}
