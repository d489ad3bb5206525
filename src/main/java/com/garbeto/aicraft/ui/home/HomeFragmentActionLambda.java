/*
 * Click handler for three creation entries on the home screen. Kind 0 starts image-to-video, kind
 * 1 starts text-to-video, and any other kind starts AI drawing, each by calling the matching
 * HomeFragment method.
 */
package com.garbeto.aicraft.ui.home;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class HomeFragmentActionLambda implements Function0<Unit> {
    public final int kind;
    public final HomeFragment fragment;

    public HomeFragmentActionLambda(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                HomeFragment homeFragment = fragment;
                // The action runs only when checkTeenagerLimitMode returns false. When it returns
                // true, nothing starts and Unit is still returned, which is the same for all three
                // kinds.
                if (!homeFragment.checkTeenagerLimitMode()) {
                    homeFragment.onImageToVideoClick();
                }
                return Unit.INSTANCE;
            case 1:
                HomeFragment homeFragment2 = fragment;
                if (!homeFragment2.checkTeenagerLimitMode()) {
                    homeFragment2.onTextToVideoClick();
                }
                return Unit.INSTANCE;
            default:
                HomeFragment homeFragment3 = fragment;
                if (!homeFragment3.checkTeenagerLimitMode()) {
                    homeFragment3.onAiDrawClick();
                }
                return Unit.INSTANCE;
        }
    }
}
