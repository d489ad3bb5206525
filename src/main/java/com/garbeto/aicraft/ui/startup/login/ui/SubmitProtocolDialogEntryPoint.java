/*
 * Empty marker interface installed in Hilt's fragment component for SubmitProtocolDialog.
 * Hilt_SubmitProtocolDialog casts its component to this type.
 */
package com.garbeto.aicraft.ui.startup.login.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = SubmitProtocolDialog.class)
@GeneratedEntryPoint
public interface SubmitProtocolDialogEntryPoint {
}
