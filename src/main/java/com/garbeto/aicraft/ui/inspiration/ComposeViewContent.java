/*
 * Content lambda for a ComposeView. On each composition it either skips, when the runtime reports
 * nothing changed, or sets the view's disposal strategy and then draws the fragment's tag list,
 * with optional trace events around that work.
 */
package com.garbeto.aicraft.ui.inspiration;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;

import kotlin.Unit;

/**
 * ComposeView 的内容：设置组合销毁策略并调用 fragment.TagListComposable。
 */
public final class ComposeViewContent implements Function2 {

    public final ComposeView composeView;
    public final InspirationListFragment fragment;

    public ComposeViewContent(ComposeView composeView, InspirationListFragment fragment) {
        this.composeView = composeView;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer cmp = (Composer) composer;
        int c = ((Number) changed).intValue();
        // When the low two bits of the changed flags equal 2 and the composer allows skipping, the
        // previous output is reused through skipToGroupEnd and the body does not run again.
        if ((c & 3) == 2 && cmp.getSkipping()) {
            cmp.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-215856851, c, -1,
                        "com.garbeto.aicraft.ui.inspiration.InspirationListFragment.onCreateView.<anonymous>.<anonymous> (InspirationListFragment.kt:73)");
            }
            // Disposal of the composition is tied to destruction of the view tree's lifecycle
            // owner. This runs on every composition that is not skipped, so later calls only
            // reapply the same strategy.
            composeView.setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
            // Passes 0 as TagListComposable's changed flags.
            fragment.TagListComposable(cmp, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
