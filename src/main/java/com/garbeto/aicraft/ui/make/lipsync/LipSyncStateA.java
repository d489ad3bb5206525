package com.garbeto.aicraft.ui.make.lipsync;

/**
 * Stateless singleton with no fields, so every use can share INSTANCE.
 */
public final class LipSyncStateA extends LipSyncState {
    public static final LipSyncStateA INSTANCE = new LipSyncStateA();
}
