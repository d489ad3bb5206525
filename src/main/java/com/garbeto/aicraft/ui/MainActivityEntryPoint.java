/*
 * Empty Hilt entry point for MainActivity, installed in ActivityComponent;
 * Hilt_MainActivity.inject() casts the generated component to this type.
 */
package com.garbeto.aicraft.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
   topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
public interface MainActivityEntryPoint {
}
