/*
 * Empty marker interface installed in Hilt's activity component for LoginActivity.
 * Hilt_LoginActivity casts its component to this type.
 */
package com.garbeto.aicraft.ui.startup.login.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = LoginActivity.class)
@GeneratedEntryPoint
public interface LoginActivityEntryPoint {
}
