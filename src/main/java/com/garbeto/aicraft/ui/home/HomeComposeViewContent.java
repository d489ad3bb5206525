/*
 * Composable content block for the home ComposeView. When the composer invokes it, it sets the
 * view's disposal strategy and renders the fragment's HomeComposable, or it skips the group when
 * nothing needs recomposing.
 */
package com.garbeto.aicraft.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class HomeComposeViewContent implements Function2 {
    public final ComposeView composeView;
    public final HomeFragment fragment;

    public HomeComposeViewContent(ComposeView composeView, HomeFragment fragment) {
        this.composeView = composeView;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        Composer composer = (Composer) value;
        Number number = (Number) changed;
        int intValue = number.intValue();
        // The body is skipped only when the low two bits of the changed mask equal 2 and the
        // composer reports skipping. For example, changed 2 with skipping true goes to
        // skipToGroupEnd, while changed 0 always composes.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-779358494, intValue, -1, "com.garbeto.aicraft.ui.home.HomeFragment.onCreateView.<anonymous>.<anonymous> (HomeFragment.kt:111)");
            }
            // Ties disposal to the view tree's lifecycle, so the composition is released when that
            // lifecycle is destroyed.
            this.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
            this.fragment.HomeComposable(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
