package app.di;

import com.garbeto.aicraft.NgaiApp;

/**
 * Static access to the application for code that has no context of its own.
 */
public final class AppHolder {
    private AppHolder() {
    }

    public static NgaiApp getApp() {
        return NgaiApp.instance;
    }
}
