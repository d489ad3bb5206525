/*
 * Hilt entry point installed in the fragment component for TeenagerModeFragment; its base class
 * casts the component to this type during injection.
 */
package com.garbeto.aicraft.ui.setttings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TeenagerModeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TeenagerModeEntryPoint {
}
