package com.garbeto.aicraft.ui.aichat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for AiChatEntranceFragment, installed in the fragment component.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = AiChatEntranceFragment.class
)
@GeneratedEntryPoint
public interface AiChatEntranceFragment_GeneratedInjector {
}
