/*
 * Sets defaultFlags to 0 once, during class initialisation.
 */
package graphics.paint;

import android.graphics.Paint;

public abstract class PaintDefaults {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
        new Paint(6);
    }
}
