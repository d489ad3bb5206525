package com.garbeto.aicraft.ui.make.video;

public final class VideoGenerateAction3 extends VideoGenerateAction {
    /**
     * Shared instance; with no equals override, comparisons use reference identity.
     */
    public static final VideoGenerateAction3 instance = new VideoGenerateAction3();
}
