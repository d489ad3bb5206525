/*
 * Stateless LipSyncState case, used through its shared INSTANCE field.
 */
package com.garbeto.aicraft.ui.make.lipsync;

public final class LipSyncGenerateStarted extends LipSyncState {
    public static final LipSyncGenerateStarted INSTANCE = new LipSyncGenerateStarted();
}
