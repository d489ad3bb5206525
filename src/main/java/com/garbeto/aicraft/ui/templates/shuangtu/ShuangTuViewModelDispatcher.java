/*
 * Maps a ShuangTuUiState to a new state through one of three view-model functions chosen by
 * caseIndex: 0 for loading, 1 for fetched template info, and any other index for the page error
 * state.
 */
package com.garbeto.aicraft.ui.templates.shuangtu;

import kotlin.jvm.functions.Function1;

// State-mapping lambdas of the view model, selected by caseIndex.
public final class ShuangTuViewModelDispatcher implements Function1 {
  public final int caseIndex;

  public ShuangTuViewModelDispatcher(int caseIndex) { this.caseIndex = caseIndex; }

  @Override
  public final Object invoke(Object androidStateViewModel) {
    // An argument that is not a ShuangTuUiState throws ClassCastException before any case runs.
    ShuangTuUiState state = (ShuangTuUiState)androidStateViewModel;
    switch (this.caseIndex) {
      case 0:
        return ShuangTuViewModel$fetchTemplateInfoV2Double$2.withLoading(state);
      case 1:
        return ShuangTuViewModel.withFetchedTemplateInfo(state);
      default:
        return ShuangTuViewModel.toPageErrorState(state);
    }
  }
}
