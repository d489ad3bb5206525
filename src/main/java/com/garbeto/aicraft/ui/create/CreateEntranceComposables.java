/*
 * Builds one composable lambda when the class loads, wrapping CreateEntranceContentLambda.INSTANCE
 * under a fixed group key with tracking turned off.
 */
package com.garbeto.aicraft.ui.create;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CreateEntranceComposables {
   public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-2132573385, false, CreateEntranceContentLambda.INSTANCE);
}
