package com.garbeto.aicraft.ui.detail;

/**
 * The map key is this string rather than the class, so renaming or moving the view model requires
 * updating it.
 */
public final class DetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DetailViewModel keepFieldType;

  /**
   * The key is the fully-qualified class name of the view model.
   */
  public static String lazyClassKeyName = "com.garbeto.aicraft.ui.detail.DetailViewModel";
}
