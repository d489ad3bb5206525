/*
 * Empty Hilt entry point in the activity component for AiGenerateActivity2; that activity's
 * inject() casts its component to this type.
 */
package com.garbeto.aicraft.ui.make;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AiGenerateActivity2.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AiGenerateActivity2EntryPoint {
}
