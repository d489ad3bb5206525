/*
 * Stateless VideoGenerateAction case, used through its shared instance field.
 */
package com.garbeto.aicraft.ui.make.video;

public final class VideoGenerateStarted extends VideoGenerateAction {
    public static final VideoGenerateStarted instance = new VideoGenerateStarted();
}
