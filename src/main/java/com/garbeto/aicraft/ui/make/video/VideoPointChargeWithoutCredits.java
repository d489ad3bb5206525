/*
 * Stateless VideoGenerateAction case, used through its shared instance field.
 */
package com.garbeto.aicraft.ui.make.video;

public final class VideoPointChargeWithoutCredits extends VideoGenerateAction {
    public static final VideoPointChargeWithoutCredits instance = new VideoPointChargeWithoutCredits();
}
