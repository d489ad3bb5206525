/*
 * Another LipSyncState subclass with no fields, used through one shared INSTANCE.
 */
package com.garbeto.aicraft.ui.make.lipsync;

public final class VideoTooLong extends LipSyncState {
    public static final VideoTooLong INSTANCE = new VideoTooLong();
}
