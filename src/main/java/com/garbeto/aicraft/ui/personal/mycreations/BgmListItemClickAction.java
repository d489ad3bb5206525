/*
 * Runs one of two click outcomes for a music row in BgmListFragment. It either asks the fragment's
 * view model to handle the item, or returns the item's URL and name to the my_creation_fragment
 * destination and pops back to it.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentKt;

import com.garbeto.aicraft.R;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

// Click on a music item: classId 0 toggles playback, otherwise the item is handed back to the creation screen.
public final class BgmListItemClickAction implements Function0<Object> {
    public final int classId;
    public final BgmListItem item;
    public final BgmListFragment fragment;

    public BgmListItemClickAction(BgmListFragment bgmListFragment, BgmListItem bgmListItem, int i) {
        this.classId = i;
        this.fragment = bgmListFragment;
        this.item = bgmListItem;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.fragment.getBgmViewModel().onClickMusicItem(this.item);
                return Unit.INSTANCE;
            default:
                // getBackStackEntry throws IllegalArgumentException if my_creation_fragment is not
                // on the back stack, so this branch needs that screen below the list.
                NavBackStackEntry backStackEntry = FragmentKt.findNavController(this.fragment).getBackStackEntry(R.id.my_creation_fragment);
                BgmListFragment bgmListFragment = this.fragment;
                BgmListItem bgmListItem = this.item;
                SavedStateHandle savedStateHandle = backStackEntry.getSavedStateHandle();
                // The values are written to the target entry's SavedStateHandle before the pop, so
                // they are already there when that screen resumes.
                savedStateHandle.set("music_url", bgmListItem.getUrl());
                savedStateHandle.set("bgm_name", bgmListItem.getName());
                // inclusive false keeps my_creation_fragment and pops every entry above it.
                // saveState true keeps the saved state of the popped entries.
                FragmentKt.findNavController(bgmListFragment).popBackStack(R.id.my_creation_fragment, false, true);
                return Unit.INSTANCE;
        }
    }
}
