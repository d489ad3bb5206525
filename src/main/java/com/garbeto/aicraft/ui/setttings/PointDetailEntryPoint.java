/*
 * Empty marker interface installed in Hilt's activity component, with PointDetailActivity as its
 * originating class.
 */
package com.garbeto.aicraft.ui.setttings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = PointDetailActivity.class)
@GeneratedEntryPoint
public interface PointDetailEntryPoint {
}
