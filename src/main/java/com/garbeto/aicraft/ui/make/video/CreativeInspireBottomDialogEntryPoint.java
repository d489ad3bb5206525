/*
 * Method-free entry point installed in the fragment component; Hilt_CreativeInspireBottomDialog
 * casts its component to this type when first attached.
 */
package com.garbeto.aicraft.ui.make.video;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = CreativeInspireBottomDialog.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface CreativeInspireBottomDialogEntryPoint {
}
