/*
 * Stateless VideoGenerateAction case, used through its shared instance field.
 */
package com.garbeto.aicraft.ui.make.video;

public final class VideoUploadFinished extends VideoGenerateAction {
    public static final VideoUploadFinished instance = new VideoUploadFinished();
}
