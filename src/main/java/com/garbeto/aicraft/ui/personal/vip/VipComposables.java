/*
 * Holds one composable lambda wrapping ExitCouponConfirmText.instance, created once with a fixed
 * key and tracking disabled.
 */
package com.garbeto.aicraft.ui.personal.vip;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class VipComposables {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(420917732, false, ExitCouponConfirmText.instance);
}
