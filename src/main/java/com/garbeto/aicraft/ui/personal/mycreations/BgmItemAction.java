/*
 * Turns one tapped music item into a new ChooseMusicUiState by handing the item and the current
 * state to a BgmViewModel helper. invoke is called with the previous state and returns the
 * replacement.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

import functions.ComponentFactory;

// UI state update for a single music item; classId selects the transformation.
public final class BgmItemAction implements ComponentFactory {
    public final int classId;
    public final BgmListItem item;

    public BgmItemAction(BgmListItem bgmListItem, int i) {
        this.classId = i;
        this.item = bgmListItem;
    }

    @Override
    public final Object invoke(Object state) {
        // classId 0 goes to markPaused, 1 to markSelected, and any other value to markResumed. The
        // state argument must be a ChooseMusicUiState, or the cast throws ClassCastException.
        switch (this.classId) {
            case 0:
                ChooseMusicUiState it = (ChooseMusicUiState) state;
                return BgmViewModel.markPaused(this.item, it);
            case 1:
                ChooseMusicUiState it2 = (ChooseMusicUiState) state;
                return BgmViewModel.markSelected(this.item, it2);
            default:
                ChooseMusicUiState it3 = (ChooseMusicUiState) state;
                return BgmViewModel.markResumed(this.item, it3);
        }
    }
}
