/*
 * Hilt entry point interface installed in the fragment component, with HomeRecommendTempleDialog
 * recorded as its originating class.
 */
package com.garbeto.aicraft.ui.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = HomeRecommendTempleDialog.class
)
@GeneratedEntryPoint
public interface HomeRecommendTempleDialogInjector {
}
