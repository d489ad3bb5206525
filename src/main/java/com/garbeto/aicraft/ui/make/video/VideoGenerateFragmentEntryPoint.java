/*
 * Method-free entry point in the fragment component; Hilt_VideoGenerateFragment.inject casts its
 * component to this type to reach the app component.
 */
package com.garbeto.aicraft.ui.make.video;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = VideoGenerateFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface VideoGenerateFragmentEntryPoint {
}
