/*
 * Backs a ViewPager2 with one InspirationListFragment per entry of items. Each page gets the
 * pair's Int as its "CreateType" argument through a Bundle, so it survives recreation.
 */
package com.garbeto.aicraft.ui.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garbeto.aicraft.ui.inspiration.InspirationListFragment

class InspirationPagerAdapter(
    private val items: ArrayList<Pair<Int, Any>>,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        val createType = items[position].first
        val fragment = InspirationListFragment()
        val args = Bundle()
        args.putInt("CreateType", createType)
        fragment.arguments = args
        return fragment
    }
}
