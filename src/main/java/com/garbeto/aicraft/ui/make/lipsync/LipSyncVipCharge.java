/*
 * Stateless LipSyncState case, used through its shared INSTANCE field.
 */
package com.garbeto.aicraft.ui.make.lipsync;

public final class LipSyncVipCharge extends LipSyncState {
    public static final LipSyncVipCharge INSTANCE = new LipSyncVipCharge();
}
