package com.garbeto.aicraft.ui.make.lipsync;

/**
 * Carries no data, so one INSTANCE serves every reference.
 */
public final class LipSyncStateC extends LipSyncState {
    public static final LipSyncStateC INSTANCE = new LipSyncStateC();
}
