/*
 * Supplies AIInspireVIewModel's class name as a string key for its binding.
 */
package com.garbeto.aicraft.ui.make.video;

public final class AIInspireVIewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static AIInspireVIewModel keepFieldType;

    public static String lazyClassKeyName = "com.garbeto.aicraft.ui.make.video.AIInspireVIewModel";
}
