/*
 * Names DanTuViewModel as a string map key; keepFieldType keeps that type referenced.
 */
package com.garbeto.aicraft.ui.templates.dantu;

public final class DanTuViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static DanTuViewModel keepFieldType;
    public static String lazyClassKeyName = "com.garbeto.aicraft.ui.templates.dantu.DanTuViewModel";
}
