/*
 * Supplies the Compose content of a ComposeView owned by MyFavFragment. It makes the view dispose
 * its composition when the view tree lifecycle is destroyed, then draws MyTabComposable. If the
 * composer reports it can skip this call, it skips instead.
 */
package com.garbeto.aicraft.ui.personal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class FavContentLambda implements Function2<Object, Object, Object> {
    public final ComposeView $this_apply;
    public final MyFavFragment this$0;

    public FavContentLambda(ComposeView composeView, MyFavFragment myFavFragment) {
        this.$this_apply = composeView;
        this.this$0 = myFavFragment;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int i = ((Number) o1).intValue();
        // Skipping needs both conditions: the low two flag bits equal 2, and getSkipping is true.
        // With i=1, 1&3=1, so the content runs regardless.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Each traceEventStart is paired with the traceEventEnd below, and both are
                // guarded by the same check.
                ComposerKt.traceEventStart(-1852514639, i, -1, "com.garbeto.aicraft.ui.personal.MyFavFragment.onCreateView.<anonymous>.<anonymous> (MyFavFragment.kt:51)");
            }
            this.$this_apply.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
            // The 0 passed as flags gives MyTabComposable no changed-state information from this
            // caller.
            this.this$0.MyTabComposable(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Jumping to the group end keeps the composer's position correct when the content is
            // not run.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
