/*
 * Stateless LipSyncState case, used through its shared INSTANCE field.
 */
package com.garbeto.aicraft.ui.make.lipsync;

public final class AudioTooShort extends LipSyncState {
    public static final AudioTooShort INSTANCE = new AudioTooShort();
}
