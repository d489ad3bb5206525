/*
 * Stateless LipSyncState case, used through its shared INSTANCE field.
 */
package com.garbeto.aicraft.ui.make.lipsync;

public final class VideoFormatUnsupported extends LipSyncState {
    public static final VideoFormatUnsupported INSTANCE = new VideoFormatUnsupported();
}
