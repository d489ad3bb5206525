package com.garbeto.aicraft.ui.make.video;

public final class VideoGenerateAction4 extends VideoGenerateAction {
    /**
     * Shared instance; with no equals override, comparisons use reference identity.
     */
    public static final VideoGenerateAction4 instance = new VideoGenerateAction4();
}
