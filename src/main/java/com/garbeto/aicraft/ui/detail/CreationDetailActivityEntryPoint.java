package com.garbeto.aicraft.ui.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Empty entry point in the activity component; Hilt_CreationDetailActivity.inject casts the
 * generated component to it and then to SingletonComponentImpl.
 */
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = CreationDetailActivity.class
)
public interface CreationDetailActivityEntryPoint {
}
