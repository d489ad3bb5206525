package com.garbeto.aicraft.ui.make.lipsync;

public final class LipSyncStateK extends LipSyncState {
    public static final LipSyncStateK INSTANCE = new LipSyncStateK();
}
