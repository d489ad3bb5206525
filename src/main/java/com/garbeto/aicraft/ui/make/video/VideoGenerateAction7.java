package com.garbeto.aicraft.ui.make.video;

public final class VideoGenerateAction7 extends VideoGenerateAction {
    /**
     * Shared instance; with no equals override, comparisons use reference identity.
     */
    public static final VideoGenerateAction7 instance = new VideoGenerateAction7();
}
