/*
 * Empty Hilt entry point installed in the fragment component; Hilt_AiDrawFragment casts its
 * generated component to this type before injecting fields.
 */
package com.garbeto.aicraft.ui.make.aidraw;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = AiDrawFragment.class
)
@GeneratedEntryPoint
public interface AiDrawFragmentEntryPoint {
}
