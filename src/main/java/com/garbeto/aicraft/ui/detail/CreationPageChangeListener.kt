/*
 * Loads the next page of items when the pager reaches its last item, choosing the loader by the
 * activity's typeId.
 */
package com.garbeto.aicraft.ui.detail

import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.launch

class CreationPageChangeListener(
    private val activity: CreationDetailActivity
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        Log.i("CreationDetailActivity", "onPageSelected: position=$position itemCount:${activity.pagerAdapter?.items?.size}")
        activity.pagerAdapter?.apply {
            // True only on the final item. With 10 items, position 9 triggers a fetch of
            // currentPageNo + 1. Nothing happens while pagerAdapter is null.
            if (position + 1 == items.size) {
                val nexPage = activity.currentPageNo + 1
                Log.i("CreationDetailActivity", "onPageSelected:nexPage:${nexPage} ")
                Log.i("CreationDetailActivity", "fetchHomeItemList: pageNo:$nexPage")

                try {
                    // typeId 4002 uses fetchHomeItemList1 and any other value uses
                    // fetchHomeItemList2. Both run in the activity's lifecycleScope, so they are
                    // cancelled when it is destroyed.
                    if (activity.typeId == 4002) {
                        activity.lifecycleScope.launch { fetchHomeItemList1(activity, nexPage) }
                    } else {
                        activity.lifecycleScope.launch { fetchHomeItemList2(activity, nexPage) }
                    }
                } catch (e: Exception) {
                    LogUtils.e(e)
                }
            }
        }
    }
}
