/*
 * Empty entry point installed in the fragment component for InspirationFragment.
 * Hilt_InspirationFragment casts the component to it before reading dependencies.
 */
package com.garbeto.aicraft.ui.inspiration;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = InspirationFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface InspirationFragmentEntryPoint {
}
