/*
 * Supplies AiVideoModel's class name as a string key for its key entry.
 */
package com.garbeto.aicraft.ui.make.video;

public final class AiVideoModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static AiVideoModel keepFieldType;

    public static String lazyClassKeyName = "com.garbeto.aicraft.ui.make.video.AiVideoModel";
}
