/*
 * Holds one composable lambda that wraps LogoutButtonContent.INSTANCE, built once when the class
 * loads.
 */
package com.garbeto.aicraft.ui.setttings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsComposables {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(2007734430, false, LogoutButtonContent.INSTANCE);
}
