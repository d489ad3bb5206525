/*
 * Builds a table from LayoutDirection ordinals to switch case numbers, with Ltr as 1 and Rtl as 2.
 */
package app.providers;

import androidx.compose.ui.unit.LayoutDirection;

public abstract class LayoutDirectionSwitchMap {
    public static final int[] $SwitchMap$androidx$compose$ui$unit$LayoutDirection;

    static {
        // Entries start at 0, so a constant that cannot be set keeps 0, and a switch on it takes
        // the default branch.
        int[] mapping = new int[LayoutDirection.values().length];
        // Each assignment is guarded on its own, so a NoSuchFieldError for one constant still lets
        // the other be mapped.
        try {
            mapping[LayoutDirection.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[LayoutDirection.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$androidx$compose$ui$unit$LayoutDirection = mapping;
    }
}
