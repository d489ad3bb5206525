package com.garbeto.aicraft.ui.make.lipsync;

public final class LipSyncStateJ extends LipSyncState {
    public static final LipSyncStateJ INSTANCE = new LipSyncStateJ();
}
