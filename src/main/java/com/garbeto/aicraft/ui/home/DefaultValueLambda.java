/*
 * Returns a fixed value on demand. Kind 0 gives the boxed Integer 1073741823, which is (1 << 30) -
 * 1, and every other kind gives Unit.
 */
package com.garbeto.aicraft.ui.home;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DefaultValueLambda implements Function0 {
    public final int kind;

    public DefaultValueLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return (1 << 30) - 1;
            default:
                return Unit.INSTANCE;
        }
    }
}
