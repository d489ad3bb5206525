/*
 * Stateless VideoGenerateAction case, used through its shared instance field.
 */
package com.garbeto.aicraft.ui.make.video;

public final class VideoVipCharge extends VideoGenerateAction {
    public static final VideoVipCharge instance = new VideoVipCharge();
}
