/*
 * Holds the hint composable as an untracked ComposableLambda, keyed with the same number its trace
 * events use.
 */
package com.garbeto.aicraft.ui.make.video;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DescribeHintLambdaHolder {
    public static final ComposableLambda describeHintLambda = ComposableLambdaKt.composableLambdaInstance(1437949365, false, DescribeHintComposable.instance);
}
