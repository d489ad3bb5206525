/*
 * Marks the selected tab of a TabLayout. On selection it shows the tab's custom indicator view and
 * puts a small star before the tab text. On unselection it hides the indicator and clears every
 * compound drawable. Reselection changes nothing. The star is loaded through the fragment's
 * context, so selection events must arrive while the fragment is attached.
 */
package com.garbeto.aicraft.ui.inspiration;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.garbeto.aicraft.R;

/**
 * Tab 选择监听器，负责控制 Tab 标题下标识线的显示与隐藏，以及选中 Tab 前的小星星图标的显示与隐藏。
 */
public final class InspirationTabListener implements TabLayout.OnTabSelectedListener {

    public final InspirationFragment inspirationFragment;

    public InspirationTabListener(InspirationFragment inspirationFragment) {
        this.inspirationFragment = inspirationFragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null && tab.view != null) {
            View indicatorView = tab.view.findViewById(R.id.custom_tab_indicator);
            // A null tab, a missing tab view or a missing indicator child is skipped silently, so
            // tabs without the custom layout still work.
            if (indicatorView != null) indicatorView.setVisibility(View.VISIBLE);
        }

        // A fresh drawable is fetched on each selection, even when the tab is null. requireContext
        // throws if the fragment is detached.
        Drawable starDrawable = ContextCompat.getDrawable(
                inspirationFragment.requireContext(),
                R.drawable.ic_star_small);
        if (tab != null && tab.view != null) {
            TextView tabTextView = tab.view.findViewById(android.R.id.text1);
            if (tabTextView != null) {
                // Relative placement puts the star at the start edge, which is the right side in
                // right-to-left layouts. Intrinsic bounds size the star to the drawable's own
                // dimensions.
                tabTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        starDrawable, null, null, null);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null && tab.view != null) {
            View indicatorView = tab.view.findViewById(R.id.custom_tab_indicator);
            // INVISIBLE rather than GONE keeps the indicator's space, so the tab's layout does not
            // shift between states.
            if (indicatorView != null) indicatorView.setVisibility(View.INVISIBLE);
        }

        if (tab != null && tab.view != null) {
            TextView tabTextView = tab.view.findViewById(android.R.id.text1);
            if (tabTextView != null) {
                // Clearing all four slots removes the star, along with any other compound drawable
                // on the text.
                tabTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
