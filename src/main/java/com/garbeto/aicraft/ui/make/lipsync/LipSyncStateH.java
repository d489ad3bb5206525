package com.garbeto.aicraft.ui.make.lipsync;

/**
 * Stateless singleton; all references should use the shared INSTANCE.
 */
public final class LipSyncStateH extends LipSyncState {
    public static final LipSyncStateH INSTANCE = new LipSyncStateH();
}
