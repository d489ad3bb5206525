package com.garbeto.aicraft.ui.make.lipsync;

/**
 * Singleton state with no fields; use INSTANCE instead of constructing.
 */
public final class LipSyncStateD extends LipSyncState {
    public static final LipSyncStateD INSTANCE = new LipSyncStateD();
}
