/*
 * Empty Hilt entry point installed in FragmentComponent for MyCreationsFragment.
 * Hilt_MyCreationsFragment casts its generated component to this type in inject().
 */
package com.garbeto.aicraft.ui.personal;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = MyCreationsFragment.class)
@GeneratedEntryPoint
public interface MyCreationsFragmentEntryPoint {
}
