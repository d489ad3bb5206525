package com.garbeto.aicraft.ui.make.video;

public final class VideoGenerateAction6 extends VideoGenerateAction {
    /**
     * Shared instance; with no equals override, comparisons use reference identity.
     */
    public static final VideoGenerateAction6 instance = new VideoGenerateAction6();
}
