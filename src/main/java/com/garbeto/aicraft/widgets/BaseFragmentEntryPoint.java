/*
 * Empty Hilt entry point installed in FragmentComponent for GenerateBaseFragment;
 * Hilt_GenerateBaseFragment.inject casts the fragment's component to this type before it reads
 * dependencies.
 */
package com.garbeto.aicraft.widgets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GenerateBaseFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BaseFragmentEntryPoint {
}
