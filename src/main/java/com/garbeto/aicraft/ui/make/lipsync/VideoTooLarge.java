/*
 * A field-less LipSyncState subclass; its shared INSTANCE serves every reference.
 */
package com.garbeto.aicraft.ui.make.lipsync;

public final class VideoTooLarge extends LipSyncState {
    public static final VideoTooLarge INSTANCE = new VideoTooLarge();
}
