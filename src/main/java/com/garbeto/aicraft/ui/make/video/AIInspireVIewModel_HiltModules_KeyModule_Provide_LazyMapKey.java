/*
 * Supplies AIInspireVIewModel's class name as a string key for its key entry.
 */
package com.garbeto.aicraft.ui.make.video;

public final class AIInspireVIewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static AIInspireVIewModel keepFieldType;

    public static String lazyClassKeyName = "com.garbeto.aicraft.ui.make.video.AIInspireVIewModel";
}
