package com.garbeto.aicraft.ui.home;

import functions.ZeroArgFunction;
import kotlin.Unit;

/**
 * Button action: kind 0 opens pic-to-video, kind 1 opens text-to-video, and any other kind opens
 * the AI generator.
 */
public final class HomeFragmentActionLambda implements ZeroArgFunction {
    public final int kind;
    public final HomeFragment fragment;

    public HomeFragmentActionLambda(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                HomeFragment homeFragment = fragment;
                // Each action runs only when checkTeenagerLimit returns false. Otherwise nothing
                // is opened, and Unit is still returned.
                if (!HomeFragment.checkTeenagerLimit(homeFragment)) {
                    homeFragment.openPicToVideo();
                }
                return Unit.INSTANCE;
            case 1:
                HomeFragment homeFragment2 = fragment;
                if (!HomeFragment.checkTeenagerLimit(homeFragment2)) {
                    homeFragment2.openTextToVideo();
                }
                return Unit.INSTANCE;
            default:
                HomeFragment homeFragment3 = fragment;
                if (!HomeFragment.checkTeenagerLimit(homeFragment3)) {
                    homeFragment3.openAiGenerator();
                }
                return Unit.INSTANCE;
        }
    }
}
