/*
 * Page adapter with two fragment pages. ViewPager2 calls getItemCount for the page count and
 * createFragment to build each page on demand.
 */
package com.garbeto.aicraft.ui.personal;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class PersonalPagerAdapter extends FragmentStateAdapter {
    @Override
    public final Fragment createFragment(int position) {
        MyBaseFragment fragment;
        // Position 0 creates MyCreationsFragment and position 1 creates MyFavFragment. Any other
        // position, such as 2, throws IllegalStateException.
        if (position != 0) {
            if (position != 1) {
                throw new IllegalStateException("Unexpected position " + position);
            }
            fragment = new MyFavFragment();
        } else {
            fragment = new MyCreationsFragment();
        }
        return fragment;
    }

    @Override
    public final int getItemCount() {
        // The count must stay in step with the positions createFragment handles, or ViewPager2
        // will request a page that throws.
        return 2;
    }

    public PersonalPagerAdapter(Fragment fragment) {
        super(fragment);
    }
}
