/*
 * Declares an empty Hilt entry point installed in FragmentComponent and tied through
 * OriginatingElement to MemberPayBottomDialog for Hilt's generated fragment injection.
 */
package com.garbeto.aicraft.ui.personal.vip;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = MemberPayBottomDialog.class)
@GeneratedEntryPoint
public interface MemberPayBottomDialogEntryPoint {
}
