/*
 * Stateless LipSyncState case, used through its shared INSTANCE field.
 */
package com.garbeto.aicraft.ui.make.lipsync;

public final class AudioTooLong extends LipSyncState {
    public static final AudioTooLong INSTANCE = new AudioTooLong();
}
