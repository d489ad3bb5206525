package com.garbeto.aicraft.ui.personal.vip;

import kotlin.Unit;

/**
 * Forwards to the wrapped action. kind changes nothing: all four branches call it once and return
 * Unit, discarding its result.
 */
public final class InvokeWrapperAction implements F1.a_2 {
    public final F1.a_2 action;
    public final int kind;

    public InvokeWrapperAction(F1.a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        Unit unit=Unit.INSTANCE;
        F1.a_2 action = this.action;
        switch (this.kind) {
            case 0:
                int defaultIndex = BuyPointActivity.pointSection$default;
                action.invoke();
                return unit;
            case 1:
                int defaultIndex2 = BuyPointActivity.pointSection$default;
                action.invoke();
                return unit;
            case 2:
                int defaultIndex3 = BuyPointActivity.pointSection$default;
                action.invoke();
                return unit;
            default:
                int defaultIndex4 = BuyPointActivity.pointSection$default;
                action.invoke();
                return unit;
        }
    }
}
