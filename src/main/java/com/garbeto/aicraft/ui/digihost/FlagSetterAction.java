/*
 * No-argument callback that writes a fixed Boolean into a Compose MutableState, so two instances
 * over one state act as a setter and a clearer for the same flag.
 */
package com.garbeto.aicraft.ui.digihost;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

// Kind 0 sets the state to true, any other kind sets it to false.
public final class FlagSetterAction implements functions.ZeroArgFunction {
    public final int kind;
    public final MutableState state;

    public FlagSetterAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
