/*
 * Marker interface installed in the fragment component; Hilt_FailedCreationsFragment casts that
 * fragment's component to it before reading dependencies from it.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FailedCreationsFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface FailedCreationsFragmentEntryPoint {
}
