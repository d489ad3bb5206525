/*
 * Function object with no arguments that calls a stored one-argument callback with a stored int
 * and returns Unit. Every kind value, 0 to 4 or any other, makes this same call.
 */
package com.garbeto.aicraft.ui.personal.vip;

public final class IntArgAction implements functions.ZeroArgFunction {
    public final int kind;

    /**
     * The first argument is the int passed on, the second is kind, and the third is the callback.
     */
    public IntArgAction(int i, int i2, functions.ComponentFactory componentFactory) {
        this.kind = i2;
        this.callback = componentFactory;
        this.arg = i;
    }

    public final functions.ComponentFactory callback;

    public final int arg;

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                int defaultIndex = BuyPointActivity.DEFAULT_INDEX;
                // The int is boxed to an Integer for the call and the callback's own result is
                // discarded; for example, arg 3 arrives as Integer 3.
                this.callback.invoke(this.arg);
                break;
            case 1:
                int defaultIndex2 = BuyPointActivity.DEFAULT_INDEX;
                this.callback.invoke(this.arg);
                break;
            case 2:
                int i = BuyVipActivity.stability;
                this.callback.invoke(this.arg);
                break;
            case 3:
                this.callback.invoke(this.arg);
                break;
            case 4:
                this.callback.invoke(this.arg);
                break;
            default:
                this.callback.invoke(this.arg);
                break;
        }
        return unit;
    }
}
