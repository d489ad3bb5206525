package com.garbeto.aicraft.ui.make.lipsync;

public final class LipSyncViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Fully qualified class name used as the lazy map key for the view-model binding.
   */
  public static String lazyClassKeyName = "com.garbeto.aicraft.ui.make.lipsync.LipSyncViewModel";

  static LipSyncViewModel keepFieldType;
}
