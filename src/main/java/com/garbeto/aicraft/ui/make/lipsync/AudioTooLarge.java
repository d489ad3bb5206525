/*
 * Stateless LipSyncState case, used through its shared INSTANCE field.
 */
package com.garbeto.aicraft.ui.make.lipsync;

public final class AudioTooLarge extends LipSyncState {
    public static final AudioTooLarge INSTANCE = new AudioTooLarge();
}
