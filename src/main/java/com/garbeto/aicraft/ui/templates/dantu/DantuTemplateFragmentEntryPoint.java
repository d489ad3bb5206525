/*
 * Empty entry point installed in FragmentComponent; Hilt_DantuTemplateFragment casts the fragment
 * component to it before reading appState.
 */
package com.garbeto.aicraft.ui.templates.dantu;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = DantuTemplateFragment.class)
@GeneratedEntryPoint
public interface DantuTemplateFragmentEntryPoint {
}
