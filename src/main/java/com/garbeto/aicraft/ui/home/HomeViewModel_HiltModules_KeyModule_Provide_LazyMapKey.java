/*
 * Same string key for the key module's entry, with a typed field that keeps HomeViewModel
 * referenced.
 */
package com.garbeto.aicraft.ui.home;

public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.garbeto.aicraft.ui.home.HomeViewModel";
    static HomeViewModel keepFieldType;
}
