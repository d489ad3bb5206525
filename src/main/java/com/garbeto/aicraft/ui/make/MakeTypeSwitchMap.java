/*
 * Lookup table that turns a MakeType constant's ordinal into a case number from 1 to 4, for switch
 * statements over MakeType.
 */
package com.garbeto.aicraft.ui.make;

import com.garbeto.aicraft.model.generate.MakeType;

public abstract class MakeTypeSwitchMap {
    public static final int[] $SwitchMap$com$garbeto$aicraft$model$generate$MakeType;

    static {
        // Sized by the enum present at run time, so constants not listed here keep 0; for example,
        // the slot at TYPE_AI_DRAW.ordinal() is set to 2. A NoSuchFieldError for a missing
        // constant is caught so the rest of the table still fills.
        int[] values = new int[MakeType.values().length];
        try {
            values[MakeType.TYPE_LIP_SYNC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[MakeType.TYPE_AI_DRAW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            values[MakeType.TYPE_IMG_2_VIDEO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            values[MakeType.TYPE_WORD_2_VIDEO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garbeto$aicraft$model$generate$MakeType = values;
    }
}
