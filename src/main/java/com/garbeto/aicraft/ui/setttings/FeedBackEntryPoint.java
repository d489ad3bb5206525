/*
 * Empty Hilt entry point, installed in the activity component and recorded as belonging to
 * FeedBackActivity; it declares no methods.
 */
package com.garbeto.aicraft.ui.setttings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FeedBackActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FeedBackEntryPoint {
}
