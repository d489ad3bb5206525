package com.garbeto.aicraft.ui.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Empty: injectDependencies casts the component to this type and then to ViewWithFragmentComponentImpl, so
 * the component must be both.
 */
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = DetailMoreDialog.class
)
public interface DetailMoreDialogEntryPoint {
}
