package com.garbeto.aicraft.ui.inspiration;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Declares no members. The list fragment only casts its component to this type.
 */
@OriginatingElement(
    topLevelClass = InspirationListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface InspirationListFragmentEntryPoint {
}
