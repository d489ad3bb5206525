/*
 * Stateless LipSyncState case, used through its shared INSTANCE field.
 */
package com.garbeto.aicraft.ui.make.lipsync;

public final class AudioFormatUnsupported extends LipSyncState {
    public static final AudioFormatUnsupported INSTANCE = new AudioFormatUnsupported();
}
