package com.garbeto.aicraft.ui.make.video;

public final class VideoGenerateAction5 extends VideoGenerateAction {
    /**
     * Shared instance; with no equals override, comparisons use reference identity.
     */
    public static final VideoGenerateAction5 instance = new VideoGenerateAction5();
}
