/*
 * Empty entry point installed in the fragment component; inject casts the fragment's component to
 * it before reaching the concrete component class.
 */
package com.garbeto.aicraft.ui.make.lipsync;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = AiLipSyncFragment.class)
@GeneratedEntryPoint
public interface LipSyncFragmentEntryPoint {
}
