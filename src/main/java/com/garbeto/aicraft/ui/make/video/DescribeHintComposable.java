/*
 * Draws the hint shown under the describe field as Compose text. A shared singleton takes a
 * Composer and a changed-flags integer, then shows the word_describe_hint string in color_40FFFFFF
 * at 12 sp. DescribeHintLambdaHolder wraps it as a composable lambda under the same key used in
 * its trace events.
 */
package com.garbeto.aicraft.ui.make.video;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

import com.garbeto.aicraft.R$color;
import com.garbeto.aicraft.R$string;

import functions.SuspendAction;

import kotlin.Unit;

public final class DescribeHintComposable implements SuspendAction {
    public static final DescribeHintComposable instance = new DescribeHintComposable();

    @Override
    public final Object invoke(Object o, Object obj) {
        Composer composer = (Composer) o;
        int i = ((Number) obj).intValue();
        // When the low two bits equal 2 (for example 6, since 6 & 3 = 2) and the composer allows
        // skipping, the group is skipped and the earlier output stays in place.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1437949365, i, -1, "com.garbeto.aicraft.ui.make.video.ComposableSingletons$VideoGenerateFragmentKt.lambda$1437949365.<anonymous> (VideoGenerateFragment.kt:382)");
            }
            String stringResource = StringResources_androidKt.stringResource(R$string.word_describe_hint, composer, 0);
            long colorResource = ColorResources_androidKt.colorResource(R$color.color_40FFFFFF, composer, 0);
            long sp = TextUnitKt.getSp(12);
            // The trailing integers are Compose's changed and default masks for Text's many
            // optional parameters; only text, color and font size are passed.
            TextKt.Text__4IGK_g(stringResource, null, colorResource, sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
