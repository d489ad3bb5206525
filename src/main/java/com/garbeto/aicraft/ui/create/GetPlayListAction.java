/*
 * Kotlin no-argument callback for the create-entrance fragment; each invoke reads the view model
 * from the fragment's lazy delegate and asks it to load the play list.
 */
package com.garbeto.aicraft.ui.create;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks the fragment's view model to load the play list.
 */
public final class GetPlayListAction implements Function0 {
    public final CreateEntranceFragment fragment;

    public GetPlayListAction(CreateEntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ((CreateEntranceViewModel) fragment.viewModel$delegate.getValue()).getPlayList();
        return Unit.INSTANCE;
    }
}
