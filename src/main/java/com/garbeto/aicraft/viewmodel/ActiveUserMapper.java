/*
 * Casts its single argument to MainUiState, which throws ClassCastException for any other type,
 * and returns the result of MainViewModel$activeUser$1.withLoadingStopped for that state.
 */
package com.garbeto.aicraft.viewmodel;

import functions.ComponentFactory;

public final class ActiveUserMapper implements ComponentFactory {
    @Override
    public final Object invoke(Object it) {
        MainUiState ui = (MainUiState) it;
        return MainViewModel$activeUser$1.withLoadingStopped(ui);
    }
}
