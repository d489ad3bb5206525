/*
 * Wraps a Function0 and runs it once per invoke, always returning Unit. Every kind branch makes
 * the same call, so the kind value does not change behaviour.
 */
package com.garbeto.aicraft.ui.personal.vip;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeWrapperAction implements Function0 {
    public final Function0 action;
    public final int kind;

    public InvokeWrapperAction(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        Unit unit=Unit.INSTANCE;
        Function0 action = this.action;
        switch (this.kind) {
            case 0:
                action.invoke();
                return unit;
            case 1:
                action.invoke();
                return unit;
            case 2:
                action.invoke();
                return unit;
            default:
                action.invoke();
                return unit;
        }
    }
}
