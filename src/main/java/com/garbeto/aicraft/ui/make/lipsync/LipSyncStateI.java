package com.garbeto.aicraft.ui.make.lipsync;

public final class LipSyncStateI extends LipSyncState {
    public static final LipSyncStateI INSTANCE = new LipSyncStateI();
}
