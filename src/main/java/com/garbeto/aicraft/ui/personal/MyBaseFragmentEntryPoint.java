/*
 * Empty Hilt entry point installed in FragmentComponent for MyBaseFragment. Hilt_MyBaseFragment
 * casts its generated component to this type in inject().
 */
package com.garbeto.aicraft.ui.personal;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = MyBaseFragment.class)
@GeneratedEntryPoint
public interface MyBaseFragmentEntryPoint {
}
