/*
 * Static holder whose initialiser records the processor count and creates one shared ConfigSource
 * built with 4.
 */
package app.concurrent;

import config.ConfigSource;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ThreadPools {
    public static final ConfigSource EXECUTOR;
    public static final int PROCESSORS;

    static {
        // The count is read once, when the class is first initialised, and never refreshed.
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        PROCESSORS = availableProcessors;
        new AtomicBoolean(false);
        EXECUTOR = new ConfigSource(4);
    }
}
