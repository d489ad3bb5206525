package com.garbeto.aicraft.ui.digihost;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DigiHostComposables {
    /**
     * Shared untracked lambdas. Each key marks its group in the composition, so every key must
     * stay distinct.
     */
    public static final ComposableLambda headerContent = ComposableLambdaKt.composableLambdaInstance(-1495222260, false, DubHolderHintsContent.INSTANCE);
    public static final ComposableLambda bodyContent = ComposableLambdaKt.composableLambdaInstance(190238016, false, ListenButtonContent.INSTANCE);
    public static final ComposableLambda footerContent = ComposableLambdaKt.composableLambdaInstance(-643399575, false, ProduceButtonLabel.INSTANCE);
}
