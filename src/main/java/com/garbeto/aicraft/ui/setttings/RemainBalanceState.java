/*
 * Immutable value holding a remaining balance; two instances are equal when their balances match,
 * and the hash is the balance itself.
 */
package com.garbeto.aicraft.ui.setttings;

public final class RemainBalanceState {
    public final int remainBalance;

    public RemainBalanceState(int remainBalance) {
        this.remainBalance = remainBalance;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RemainBalanceState)) return false;
        return this.remainBalance == ((RemainBalanceState) other).remainBalance;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.remainBalance);
    }

    /**
     * Prints under the UIState label, e.g. a balance of 5 gives UIState(remainBalance=5).
     */
    public final String toString() {
        return new StringBuilder("UIState(remainBalance=").append(this.remainBalance).append(")").toString();
    }
}
