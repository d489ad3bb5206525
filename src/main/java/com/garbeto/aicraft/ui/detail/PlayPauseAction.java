/*
 * Kotlin no-argument callback that reads the fragment's player on each call and flips it: pause
 * when isPlaying is true, play otherwise.
 */
package com.garbeto.aicraft.ui.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Toggles the detail player between playing and paused.
 */
public final class PlayPauseAction implements Function0 {
    public final CreationDetailFragment fragment;

    public PlayPauseAction(CreationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        CreationDetailFragment fragment = this.fragment;
        // The player is fetched again on each call, so the toggle acts on whatever player the
        // fragment holds at that moment.
        if (fragment.getPlayer().isPlaying()) {
            fragment.getPlayer().pause();
        } else {
            fragment.getPlayer().play();
        }
        return Unit.INSTANCE;
    }
}
