/*
 * Composable body that draws the describe hint as 14 sp text in a resource color, reached through
 * the shared lambda in AiDrawComposableSingletons. It is called with a Composer and an int changed
 * mask, and it either draws the text or skips to the group end when nothing changed. Drawing is
 * wrapped in trace start and end events only while tracing is active.
 */
package com.garbeto.aicraft.ui.make.aidraw;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

import com.garbeto.aicraft.R$color;
import com.garbeto.aicraft.R$string;

import kotlin.Unit;

public final class AiDrawDescribeHintComposable implements functions.SuspendAction {
    public static final AiDrawDescribeHintComposable INSTANCE = new AiDrawDescribeHintComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument is the changed mask that Compose passes in, boxed as a Number.
        int intValue = ((Number) obj2).intValue();

        // Skips only when the low two bits equal 2 and the composer permits skipping. For example,
        // a mask of 2 gives 2 & 3 = 2 and may skip, while 0 or 1 always draws.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {

            if (ComposerKt.isTraceInProgress()) {
                // The trace key is the same number used for the lambda in
                // AiDrawComposableSingletons, so trace events line up with that singleton.
                ComposerKt.traceEventStart(
                        2108023781,
                        intValue,
                        -1,
                        "com.garbeto.aicraft.ui.make.aidraw." +
                                "ComposableSingletons$AiDrawFragmentKt.lambda$2108023781" +
                                ".<anonymous> (AiDrawFragment.kt:360)"
                );
            }

            // Only the text, its color and a 14 sp size are supplied; the text and color are
            // looked up again on every composition through the composer.
            TextKt.Text__4IGK_g(
                    StringResources_androidKt.stringResource(
                            R$string.word_describe_hint,
                            composer,
                            0
                    ),
                    null,
                    ColorResources_androidKt.colorResource(
                            R$color.color_40FFFFFF,
                            composer,
                            0
                    ),
                    TextUnitKt.getSp(14),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    3072,
                    0,
                    131058
            );

            // Tracing is checked again so the end event is emitted only when tracing is still
            // running.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        } else {
            // Keeps the text drawn last time, without running the body.
            composer.skipToGroupEnd();
        }

        // The interface returns Object, so Unit is returned to mark completion.
        return Unit.INSTANCE;
    }
}
