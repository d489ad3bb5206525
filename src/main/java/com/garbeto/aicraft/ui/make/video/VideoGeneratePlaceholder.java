/*
 * Final class with no fields, methods or declared constructor.
 */
package com.garbeto.aicraft.ui.make.video;

public final class VideoGeneratePlaceholder {
}
