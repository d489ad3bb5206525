/*
 * Stateless VideoGenerateAction case, used through its shared instance field.
 */
package com.garbeto.aicraft.ui.make.video;

public final class VideoUploadStarted extends VideoGenerateAction {
    public static final VideoUploadStarted instance = new VideoUploadStarted();
}
