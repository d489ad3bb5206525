package com.garbeto.aicraft.ui.make.video;

public final class VideoGenerateAction1 extends VideoGenerateAction {
    /**
     * Shared instance; with no equals override, comparisons use reference identity.
     */
    public static final VideoGenerateAction1 instance = new VideoGenerateAction1();
}
