/*
 * Stateless LipSyncState case, used through its shared INSTANCE field.
 */
package com.garbeto.aicraft.ui.make.lipsync;

public final class LipSyncOpenVipPage extends LipSyncState {
    public static final LipSyncOpenVipPage INSTANCE = new LipSyncOpenVipPage();
}
