/*
 * Orders Number values by their int value with Integer.compare, which cannot overflow the way
 * subtraction can; a Double 2.9 compares as 2.
 */
package com.garbeto.aicraft.ui.personal.vip;

import java.util.Comparator;

public final class IntComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Integer.compare(((Number) obj).intValue(), ((Number) obj2).intValue());
    }
}
