/*
 * Callback that, only when enabled is false, asks DantuTemplateFragment's view model to update its
 * UI state with a value built from pageIndex. When enabled is true it does nothing and still
 * returns Unit.
 */
package com.garbeto.aicraft.ui.templates.dantu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DantuUiStateUpdater implements Function0 {
    public final boolean enabled;
    public final DantuTemplateFragment fragment;
    public final int pageIndex;

    public DantuUiStateUpdater(boolean enabled, DantuTemplateFragment fragment, int pageIndex) {
        this.enabled = enabled;
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }

    @Override
    public final Object invoke() {
        if (!enabled) {
            fragment.getViewModel().updateUiState(new coil3.request.j(pageIndex, 9));
        }
        return Unit.INSTANCE;
    }
}
