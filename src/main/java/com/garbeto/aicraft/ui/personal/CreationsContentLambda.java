/*
 * Supplies the Compose content of a ComposeView owned by MyCreationsFragment. On each call it sets
 * the view to dispose its composition when the view tree lifecycle is destroyed, then renders
 * MyTabComposable. When Compose allows skipping, it skips instead.
 */
package com.garbeto.aicraft.ui.personal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class CreationsContentLambda implements Function2<Object, Object, Object> {
    public final ComposeView $this_apply;
    public final MyCreationsFragment this$0;

    public CreationsContentLambda(ComposeView composeView, MyCreationsFragment myCreationsFragment) {
        this.$this_apply = composeView;
        this.this$0 = myCreationsFragment;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int i = ((Number) o1).intValue();
        // The body runs unless the low two bits of the flags equal 2 and the composer is skipping.
        // For example, i=0 gives 0&3=0, so the body runs; i=6 gives 6&3=2, so it skips if
        // getSkipping is true.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(749140159, i, -1, "com.garbeto.aicraft.ui.personal.MyCreationsFragment.onCreateView.<anonymous>.<anonymous> (MyCreationsFragment.kt:74)");
            }
            // This runs on every composition that is not skipped, so the strategy is set again
            // each time.
            this.$this_apply.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
            this.this$0.MyTabComposable(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping still moves the composer to the end of this group, so the group structure
            // stays consistent.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
