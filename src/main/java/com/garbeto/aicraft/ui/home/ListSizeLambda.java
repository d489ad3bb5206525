/*
 * Zero-argument function in which kind picks the action on target. Kind 0 returns the size of a
 * List, and kind 1 dismisses a HomeRecommendTempleDialog and returns Unit. Any other kind returns
 * the size of an ArrayList, and a target of the wrong type fails at its cast.
 */
package com.garbeto.aicraft.ui.home;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ListSizeLambda implements Function0 {
    public final int kind;
    public final Object target;

    public ListSizeLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Integer.valueOf(((List) target).size());
            case 1:
                ((HomeRecommendTempleDialog) target).dismiss();
                return Unit.INSTANCE;
            default:
                return Integer.valueOf(((ArrayList) target).size());
        }
    }
}
