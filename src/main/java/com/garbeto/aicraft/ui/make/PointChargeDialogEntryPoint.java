/*
 * Hilt entry point in the fragment component for PointChargeDialog; injectDependencies() casts the
 * component to it before reading mainApiService.
 */
package com.garbeto.aicraft.ui.make;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PointChargeDialog.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PointChargeDialogEntryPoint {
}
