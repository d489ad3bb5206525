/*
 * Stateless LipSyncState case, used through its shared INSTANCE field.
 */
package com.garbeto.aicraft.ui.make.lipsync;

public final class LipSyncPointChargeWithoutCredits extends LipSyncState {
    public static final LipSyncPointChargeWithoutCredits INSTANCE = new LipSyncPointChargeWithoutCredits();
}
