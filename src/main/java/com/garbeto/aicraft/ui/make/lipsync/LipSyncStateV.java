package com.garbeto.aicraft.ui.make.lipsync;

/**
 * Stateless state object; use INSTANCE rather than a new one.
 */
public final class LipSyncStateV extends LipSyncState {
    public static final LipSyncStateV INSTANCE = new LipSyncStateV();
}
