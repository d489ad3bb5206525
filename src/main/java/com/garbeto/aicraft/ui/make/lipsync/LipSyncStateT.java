package com.garbeto.aicraft.ui.make.lipsync;

/**
 * Field-less singleton; always reference the shared INSTANCE.
 */
public final class LipSyncStateT extends LipSyncState {
    public static final LipSyncStateT INSTANCE = new LipSyncStateT();
}
