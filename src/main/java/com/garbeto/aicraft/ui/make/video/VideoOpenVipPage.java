/*
 * Stateless VideoGenerateAction case, used through its shared instance field.
 */
package com.garbeto.aicraft.ui.make.video;

public final class VideoOpenVipPage extends VideoGenerateAction {
    public static final VideoOpenVipPage instance = new VideoOpenVipPage();
}
