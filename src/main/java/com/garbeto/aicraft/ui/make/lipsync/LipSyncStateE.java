package com.garbeto.aicraft.ui.make.lipsync;

/**
 * No fields or behaviour; the one INSTANCE is shared everywhere.
 */
public final class LipSyncStateE extends LipSyncState {
    public static final LipSyncStateE INSTANCE = new LipSyncStateE();
}
