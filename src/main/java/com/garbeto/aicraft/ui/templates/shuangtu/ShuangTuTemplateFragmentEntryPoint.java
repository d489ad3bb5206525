/*
 * Empty interface installed in the fragment component. ShuangTuTemplateFragment's inject casts its
 * component to it before reading any fields.
 */
package com.garbeto.aicraft.ui.templates.shuangtu;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ShuangTuTemplateFragment.class)
@GeneratedEntryPoint
public interface ShuangTuTemplateFragmentEntryPoint {
}
