/*
 * Holds one shared ComposableLambda, built once at class load around
 * BgmListUseButtonLabel.INSTANCE with a fixed key and tracking off.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MyCreationsDialogLambdaHolder {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-77329695, false, BgmListUseButtonLabel.INSTANCE);
}
