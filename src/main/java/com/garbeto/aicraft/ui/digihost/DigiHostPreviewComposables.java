/*
 * Holds one untracked composable lambda under key 1194617750 whose body is the
 * ProduceNowButtonContent singleton.
 */
package com.garbeto.aicraft.ui.digihost;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DigiHostPreviewComposables {
    public static final ComposableLambda previewContent = ComposableLambdaKt.composableLambdaInstance(1194617750, false, ProduceNowButtonContent.INSTANCE);
}
