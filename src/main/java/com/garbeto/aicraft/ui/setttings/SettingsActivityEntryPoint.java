/*
 * Entry point interface with no members, installed in the activity component for SettingsActivity;
 * Hilt_SettingsActivity casts its component to this type.
 */
package com.garbeto.aicraft.ui.setttings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = SettingsActivity.class
)
@GeneratedEntryPoint
public interface SettingsActivityEntryPoint {
}
