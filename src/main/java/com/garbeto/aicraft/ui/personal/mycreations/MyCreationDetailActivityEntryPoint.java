/*
 * Marker interface installed in the activity component; Hilt_MyCreationDetailActivity casts the
 * activity's component to it inside inject.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyCreationDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface MyCreationDetailActivityEntryPoint {
}
