/*
 * State reducer chosen by kind. Kinds 0 and 3 mark a HomeUiState with a network error through two
 * different helpers. Kind 1 marks a HomeListState as errored, kind 2 marks it with a network
 * error, and any other kind marks it as loading. Each case returns the helper's new state.
 */
package com.garbeto.aicraft.ui.home;

import kotlin.jvm.functions.Function1;

public final class ViewModelDispatcher implements Function1 {
    public final int kind;

    public ViewModelDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return HomeViewModel$fetchPageData$1.applyNetworkError((HomeUiState) value);
            case 1:
                return TemplateListViewModel$fetchTemplateList$2.markError((HomeListState) value);
            case 2:
                return TemplateListViewModel$fetchTemplateList$2.markNetworkError((HomeListState) value);
            case 3:
                return HomeViewModel.applyNetworkError((HomeUiState) value);
            default:
                return TemplateListViewModel.markLoading((HomeListState) value);
        }
    }
}
