/*
 * Gives Compose sizes for Android drawables and keeps a lazily created main-thread Handler taken
 * from ServiceFactory index 0.
 */
package app.providers;

import android.graphics.drawable.Drawable;

import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.geometry.SizeKt;

import kotlin.LazyThreadSafetyMode;

public abstract class DrawableSizes {
    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the Handler is created on first read and later
     * reads return it.
     */
    public static final Object mainHandler$delegate = kotlin.e.c(LazyThreadSafetyMode.NONE, new ServiceFactory(0));

    /**
     * A negative intrinsic width or height, such as -1, gives Unspecified; 48 by 32 gives
     * Size(48f, 32f).
     */
    public static final long intrinsicSize(Drawable drawable) {
        return (drawable.getIntrinsicWidth() < 0 || drawable.getIntrinsicHeight() < 0) ? Size.Companion.getUnspecified_NH_jbRc() : SizeKt.Size(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }
}
