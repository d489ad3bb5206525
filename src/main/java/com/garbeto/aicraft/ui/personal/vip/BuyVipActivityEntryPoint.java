/*
 * Empty Hilt entry point for BuyVipActivity, installed in the activity component for the generated
 * component to implement.
 */
package com.garbeto.aicraft.ui.personal.vip;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = BuyVipActivity.class)
public interface BuyVipActivityEntryPoint {
}
