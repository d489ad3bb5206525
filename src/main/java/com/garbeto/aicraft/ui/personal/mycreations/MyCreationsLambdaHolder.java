/*
 * Holds one static ComposableLambda, created at class initialisation from
 * BgmFragmentUseButtonLabel.INSTANCE with a fixed key and tracking disabled.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MyCreationsLambdaHolder {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(923100898, false, BgmFragmentUseButtonLabel.INSTANCE);
}
