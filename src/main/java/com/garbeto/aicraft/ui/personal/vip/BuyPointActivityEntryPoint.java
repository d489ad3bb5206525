/*
 * Declares an empty Hilt entry point that is installed in the activity component and tied to
 * BuyPointActivity by its annotations.
 */
package com.garbeto.aicraft.ui.personal.vip;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = BuyPointActivity.class)
@GeneratedEntryPoint
public interface BuyPointActivityEntryPoint {}
