/*
 * Stateless VideoGenerateAction case, used through its shared instance field.
 */
package com.garbeto.aicraft.ui.make.video;

public final class VideoPointChargeWithCredits extends VideoGenerateAction {
    public static final VideoPointChargeWithCredits instance = new VideoPointChargeWithCredits();
}
