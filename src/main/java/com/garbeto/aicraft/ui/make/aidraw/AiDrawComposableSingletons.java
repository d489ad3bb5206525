/*
 * Holds one shared composable lambda that runs AiDrawDescribeHintComposable.INSTANCE under a fixed
 * key, created once when the class loads.
 */
package com.garbeto.aicraft.ui.make.aidraw;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AiDrawComposableSingletons {

    public static final ComposableLambda describeHintLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    2108023781,
                    false,
                    AiDrawDescribeHintComposable.INSTANCE
            );
}
