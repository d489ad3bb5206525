/*
 * Declares an empty Hilt entry point that is installed in the fragment component and tied to
 * OpenVipFragment by its annotations.
 */
package com.garbeto.aicraft.ui.personal.vip;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = OpenVipFragment.class)
@GeneratedEntryPoint
public interface OpenVipFragmentEntryPoint {}
