/*
 * Marker interface installed in the fragment component; Hilt_MyCreationDetailFragment casts the
 * fragment's component to it before reading its application state.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyCreationDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface MyCreationDetailFragmentEntryPoint {
}
