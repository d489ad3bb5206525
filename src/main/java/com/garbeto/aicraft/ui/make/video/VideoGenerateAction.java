/*
 * Abstract class with no members, state or behavior of its own.
 */
package com.garbeto.aicraft.ui.make.video;

public abstract class VideoGenerateAction {
}
