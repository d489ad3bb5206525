/*
 * Empty Hilt entry point in the fragment component for PermissionPreConfirmDialog2; its Hilt base
 * class casts the fragment component to this type when attached.
 */
package com.garbeto.aicraft.ui.make;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = PermissionPreConfirmDialog2.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PermissionPreConfirmDialog2EntryPoint {
}
