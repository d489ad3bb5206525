/*
 * Immutable pair of flags, loading and isVip, compared by value: two states are equal only when
 * both flags match, and hashCode and toString use the same two fields.
 */
package com.garbeto.aicraft.viewmodel;

public final class MainUiState {
    public final boolean loading;
    public final boolean isVip;

    public MainUiState(boolean loading, boolean isVip) {
        this.loading = loading;
        this.isVip = isVip;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainUiState)) {
            return false;
        }
        MainUiState mainUiState = (MainUiState) other;
        if (this.loading != mainUiState.loading) {
            return false;
        }
        return this.isVip == mainUiState.isVip;
    }

    @Override
    public final int hashCode() {
        // Computes 31*hash(loading)+hash(isVip); Boolean.hashCode gives 1231 for true and 1237 for
        // false, so loading=true, isVip=false yields 1231*31+1237 = 39398.
        int result = Boolean.hashCode(this.loading) * 31;
        return Boolean.hashCode(this.isVip) + result;
    }

    @Override
    public final String toString() {
        return "MainUiState(loading=" + this.loading + ", isVip=" + this.isVip + ")";
    }
}
