/*
 * Entry point interface with no members, installed in the fragment component and tied to
 * SettingsFragment2 through OriginatingElement.
 */
package com.garbeto.aicraft.ui.setttings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SettingsFragment2.class
)
@GeneratedEntryPoint
public interface SettingsFragmentEntryPoint {
}
