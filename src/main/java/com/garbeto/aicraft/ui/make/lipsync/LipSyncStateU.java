package com.garbeto.aicraft.ui.make.lipsync;

/**
 * Carries no data; the one INSTANCE is shared by every use.
 */
public final class LipSyncStateU extends LipSyncState {
    public static final LipSyncStateU INSTANCE = new LipSyncStateU();
}
