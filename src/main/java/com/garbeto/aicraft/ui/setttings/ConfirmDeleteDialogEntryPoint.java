/*
 * Empty Hilt entry point, installed in the fragment component and recorded as belonging to
 * ConfirmDeleteDialogFragment; it declares no methods.
 */
package com.garbeto.aicraft.ui.setttings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ConfirmDeleteDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ConfirmDeleteDialogEntryPoint {
}
