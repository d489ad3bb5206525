/*
 * View click listener that forwards each click to a PlayPauseAction.
 */
package com.garbeto.aicraft.ui.detail;

import android.view.View;

/**
 * Click listener that runs the play/pause toggle.
 */
public final class PlayPauseClickListener implements View.OnClickListener {
    public final int switchIndex;
    public final PlayPauseAction action;

    public PlayPauseClickListener(PlayPauseAction action, int switchIndex) {
        this.switchIndex = switchIndex;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Both branches call the same action, so switchIndex, whatever its value, does not change
        // what a click does.
        switch (switchIndex) {
            case 0: {
                action.invoke();
                return;
            }
            default: {
                action.invoke();
                return;
            }
        }
    }
}
