/*
 * Empty Hilt entry point for ChooseWatermarkDialog, installed in the fragment component so the
 * generated component can implement it.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = ChooseWatermarkDialog.class)
public interface ChooseWatermarkDialogEntryPoint {
}
