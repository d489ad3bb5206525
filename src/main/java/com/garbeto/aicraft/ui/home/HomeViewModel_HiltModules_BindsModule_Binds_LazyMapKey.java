/*
 * Gives HomeViewModel's full class name as a string key; keepFieldType references the type itself.
 */
package com.garbeto.aicraft.ui.home;

public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.garbeto.aicraft.ui.home.HomeViewModel";
    static HomeViewModel keepFieldType;
}
