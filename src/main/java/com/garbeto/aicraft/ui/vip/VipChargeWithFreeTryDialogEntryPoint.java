/*
 * Empty Hilt entry point bound to FragmentComponent, generated for VipChargeWithFreeTryDialog as
 * originating class, with no declared accessors.
 */
package com.garbeto.aicraft.ui.vip;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = VipChargeWithFreeTryDialog.class)
@GeneratedEntryPoint
public interface VipChargeWithFreeTryDialogEntryPoint {
}
