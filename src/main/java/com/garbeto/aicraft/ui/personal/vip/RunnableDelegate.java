/*
 * Wraps a Kotlin zero-argument function. invoke calls it once, discards whatever it returns, and
 * returns Unit.INSTANCE.
 */
package com.garbeto.aicraft.ui.personal.vip;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Forwards to the wrapped action; classId only distinguishes the call sites.
public final class RunnableDelegate implements Function0 {
    public final int classId;
    public final Function0 delegate;

    public RunnableDelegate(Function0 zeroArgFunction, int i) {
        this.classId = i;
        this.delegate = zeroArgFunction;
    }

    @Override
    public final Object invoke() {
        // Each branch behaves the same: the delegate runs exactly once. Any exception it throws
        // propagates to the caller.
        switch (this.classId) {
            case 0:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 1:
                this.delegate.invoke();
                return Unit.INSTANCE;
            default:
                this.delegate.invoke();
                return Unit.INSTANCE;
        }
    }
}
