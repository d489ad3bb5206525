package com.garbeto.aicraft.ui.make.video;

public final class VideoGenerateAction2 extends VideoGenerateAction {
    /**
     * Shared instance; with no equals override, comparisons use reference identity.
     */
    public static final VideoGenerateAction2 instance = new VideoGenerateAction2();
}
