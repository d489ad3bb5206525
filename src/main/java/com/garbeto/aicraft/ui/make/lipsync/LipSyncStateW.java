package com.garbeto.aicraft.ui.make.lipsync;

/**
 * No fields, so a single shared INSTANCE covers every use.
 */
public final class LipSyncStateW extends LipSyncState {
    public static final LipSyncStateW INSTANCE = new LipSyncStateW();
}
