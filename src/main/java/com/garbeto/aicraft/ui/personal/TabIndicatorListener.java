/*
 * Shows or hides a custom indicator view inside each TabLayout tab as tabs are selected and
 * unselected. Reselecting a tab changes nothing.
 */
package com.garbeto.aicraft.ui.personal;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.garbeto.aicraft.R;

public final class TabIndicatorListener implements TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        View view;
        View findViewById;
        // If the tab, its view or the indicator is null, nothing happens. Value 0 is View.VISIBLE.
        if (!(tab == null || (view = tab.view) == null || (findViewById = view.findViewById(R.id.custom_tab_indicator)) == null)) {
            findViewById.setVisibility(0);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        View view;
        View findViewById;
        if (!(tab == null || (view = tab.view) == null || (findViewById = view.findViewById(R.id.custom_tab_indicator)) == null)) {
            // Value 4 is View.INVISIBLE, which hides the indicator but keeps its layout space, so
            // the tab size does not change.
            findViewById.setVisibility(4);
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
