/*
 * Empty interface installed in the fragment component. ConfirmPayingResultDialog's inject casts
 * its component to it before reaching the API service.
 */
package com.garbeto.aicraft.ui.vip;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ConfirmPayingResultDialog.class)
@GeneratedEntryPoint
public interface ConfirmPayingResultDialogEntryPoint {
}
