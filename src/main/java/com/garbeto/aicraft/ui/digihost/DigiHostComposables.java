package com.garbeto.aicraft.ui.digihost;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class DigiHostComposables {
    /**
     * Shared untracked lambdas. Each key marks its group in the composition, so every key must
     * stay distinct. Each block is a function of the composer (and the row, for button content)
     * that calls its composable object.
     */
    public static final ComposableLambda headerContent = ComposableLambdaKt.composableLambdaInstance(-1495222260, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { DubHolderHintsContent.INSTANCE.invoke(composer, changed); return Unit.INSTANCE; });
    public static final ComposableLambda bodyContent = ComposableLambdaKt.composableLambdaInstance(190238016, false, (Function3<RowScope, Composer, Integer, Unit>) (row, composer, changed) -> { ListenButtonContent.INSTANCE.invoke(row, composer, changed); return Unit.INSTANCE; });
    public static final ComposableLambda footerContent = ComposableLambdaKt.composableLambdaInstance(-643399575, false, (Function3<RowScope, Composer, Integer, Unit>) (row, composer, changed) -> { ProduceButtonLabel.INSTANCE.invoke(row, composer, changed); return Unit.INSTANCE; });
}
