/*
 * A data-free LipSyncState subclass; code refers to its single INSTANCE.
 */
package com.garbeto.aicraft.ui.make.lipsync;

public final class VideoTooShort extends LipSyncState {
    public static final VideoTooShort INSTANCE = new VideoTooShort();
}
