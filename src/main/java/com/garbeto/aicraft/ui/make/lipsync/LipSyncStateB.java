package com.garbeto.aicraft.ui.make.lipsync;

/**
 * Field-less state; the single shared INSTANCE is all callers need.
 */
public final class LipSyncStateB extends LipSyncState {
    public static final LipSyncStateB INSTANCE = new LipSyncStateB();
}
