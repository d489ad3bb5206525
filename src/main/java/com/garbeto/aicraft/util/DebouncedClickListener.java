/*
 * Wraps a click listener and drops any click that arrives within intervalMillis of the last click
 * that was passed on.
 */
package com.garbeto.aicraft.util;

import android.os.SystemClock;
import android.view.View;

public final class DebouncedClickListener implements View.OnClickListener {
    public final View.OnClickListener delegate;
    public final long intervalMillis;
    public long lastClickTime;

    public DebouncedClickListener(View.OnClickListener eVar, long j) {
        this.delegate = eVar;
        this.intervalMillis = j;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Example with interval 500: after a click accepted at 1000, a click at 1300 is dropped,
        // while one at 1600 goes through and becomes the new mark.
        if (Math.abs(elapsedRealtime - this.lastClickTime) < this.intervalMillis) {
            return;
        }
        this.lastClickTime = elapsedRealtime;
        this.delegate.onClick(view);
    }
}
