/*
 * Empty Hilt entry point installed in FragmentComponent for MyFragment. Hilt_MyFragment casts its
 * generated component to it during inject().
 */
package com.garbeto.aicraft.ui.personal;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = MyFragment.class)
@GeneratedEntryPoint
public interface MyFragmentEntryPoint {
}
