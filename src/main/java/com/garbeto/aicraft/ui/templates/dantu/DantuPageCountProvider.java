/*
 * Supplies an Integer on demand: kinds 0, 1 and 2 read a PagerState's current page, and any other
 * kind reads the size of a List.
 */
package com.garbeto.aicraft.ui.templates.dantu;

import androidx.compose.foundation.pager.PagerState;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class DantuPageCountProvider implements Function0 {
    public final int kind;
    public final Object source;

    public DantuPageCountProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return ((PagerState) source).getCurrentPage();
            case 1: return ((PagerState) source).getCurrentPage();
            case 2: return ((PagerState) source).getCurrentPage();
            // Example: kind 3 with a three-item list returns 3; a source of the wrong type for its
            // kind throws ClassCastException.
            default: return ((List<?>) source).size();
        }
    }
}
