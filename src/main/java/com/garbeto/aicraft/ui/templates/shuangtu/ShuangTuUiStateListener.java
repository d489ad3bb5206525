/*
 * Passes an integer from a one-argument Kotlin callback on to the view model as a UI-state update
 * built with a fixed second value of 10.
 */
package com.garbeto.aicraft.ui.templates.shuangtu;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ShuangTuUiStateListener implements Function1 {
  public final ShuangTuTemplateFragment fragment;

  public ShuangTuUiStateListener(ShuangTuTemplateFragment fragment) { this.fragment = fragment; }

  @Override
  public final Object invoke(Object javaClass) {
    // The argument must be a non-null Integer. Null fails on unboxing, and any other type fails on
    // the cast.
    int selectionStart = (Integer) javaClass;
    ShuangTuViewModel shuangTuViewModel = fragment.getViewModel();
    shuangTuViewModel.updateUiState(new coil3.request.j(selectionStart, 10));
    return Unit.INSTANCE;
  }
}
