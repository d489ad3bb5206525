/*
 * Builds one CreationDetailFragment per ViewPager2 page and hands it that HomeItemUI's id and
 * cover image.
 */
package com.garbeto.aicraft.ui.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garbeto.aicraft.model.inspiration.HomeItemUI

class CreationPagerAdapter(
    activity: CreationDetailActivity,
    private val dataList: ArrayList<HomeItemUI>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = dataList.size

    /**
     * Values go in an argument Bundle, not a constructor, so FragmentStateAdapter can recreate the
     * page from saved state.
     */
    override fun createFragment(position: Int): Fragment {
        val item = dataList[position].id
        val image = dataList[position].coverImg
        val bundle = Bundle()
        bundle.putString("ID", item)
        bundle.putString("coverImg", image)
        val fragment = CreationDetailFragment()
        fragment.arguments = bundle
        return fragment
    }
}
