/*
 * Hilt entry-point marker for EnterCouponDialog, installed in FragmentComponent; it declares no
 * methods, so it exposes no bindings.
 */
package com.garbeto.aicraft.ui.personal.vip;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EnterCouponDialog.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EnterCouponDialogEntryPoint {
}
