/*
 * Content lambda for the fragment's ComposeView. It skips when its flags allow and the composer is
 * skipping. Otherwise it sets the view to dispose its composition when its view-tree lifecycle is
 * destroyed and composes the template list, with trace events around it while tracing runs.
 */
package com.garbeto.aicraft.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;

import kotlin.Unit;

public final class TemplateListContentLambda implements kotlin.jvm.functions.Function2 {
    public final ComposeView composeView;
    public final TemplateListFragment fragment;

    public TemplateListContentLambda(ComposeView composeView, TemplateListFragment fragment) {
        this.composeView = composeView;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer it = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Skips only when the low two bits equal 2: changed 2 may skip, while 3 (with bit 0 set)
        // or 0 always composes.
        if ((changed & 3) == 2 && it.getSkipping()) {
            it.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1056339394, changed, -1, "com.garbeto.aicraft.ui.home.TemplateListFragment.onCreateView.<anonymous>.<anonymous> (TemplateListFragment.kt:167)");
            }
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
            fragment.TemplateListComposable(it, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
