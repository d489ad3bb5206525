package com.garbeto.aicraft.ui.aichat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for AiChatActivity, installed in the activity component.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = AiChatActivity.class
)
@GeneratedEntryPoint
public interface AiChatActivity_GeneratedInjector {
}
