/*
 * Stateless LipSyncState case, used through its shared INSTANCE field.
 */
package com.garbeto.aicraft.ui.make.lipsync;

public final class LipSyncPointChargeWithCredits extends LipSyncState {
    public static final LipSyncPointChargeWithCredits INSTANCE = new LipSyncPointChargeWithCredits();
}
