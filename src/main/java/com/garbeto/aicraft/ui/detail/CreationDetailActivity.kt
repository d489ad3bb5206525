/*
 * Shows a swipeable pager of creation items handed over in the launching intent, opening on the
 * item whose id matches the "default_data" extra. The items live in one shared list that the
 * adapter reads. When the last item is selected, the next page is fetched in a coroutine, appended
 * to that list, and the adapter is told of the inserted range. typeId picks the source: -1 reads
 * liked items, and any other value reads a typed list. currentPageNo holds the highest page
 * appended, so a response is kept only when its page number is above it.
 */
package com.garbeto.aicraft.ui.detail

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.databinding.ActivityCreationDetailBinding
import com.garbeto.aicraft.model.inspiration.HomeItemUI
import com.garbeto.aicraft.model.inspiration.HomeListParams
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CreationDetailActivity : Hilt_CreationDetailActivity() {
    private lateinit var binding: ActivityCreationDetailBinding
    /**
     * Stays null when the intent carries no "data_list", so later appends grow the list without
     * notifying any adapter.
     */
    private var pagerAdapter: CreationPagerAdapter? = null

    @Inject
    lateinit var mainApiService: MainApiService

    private var typeId = 0
    private var currentPageNo = 0
    /**
     * Backing list shared with the adapter; it is only appended to, so positions already shown
     * never shift.
     */
    private val items = ArrayList<HomeItemUI>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreationDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val defaultData = intent.getParcelableExtra<HomeItemUI>("default_data")
        val intent = intent
        // Sets the extras class loader to the one that loaded HomeItemUI before the list of them
        // is read.
        intent.setExtrasClassLoader(HomeItemUI::class.java.classLoader)
        val dataList = intent.getParcelableArrayListExtra<HomeItemUI>("data_list")
         typeId = intent.getIntExtra("typeId", 0)
         currentPageNo = intent.getIntExtra("currentPageNo", 0)
        if (dataList != null) {
            items.addAll(dataList)
            pagerAdapter = CreationPagerAdapter(this, items)
            binding.creationDetailList.adapter = pagerAdapter

            // Matched by id: a default whose id equals the third entry's opens the pager at
            // position 2.
            val id = dataList.indexOfFirst { it.id == defaultData?.id }
            binding.creationDetailList.setCurrentItem(id, false)
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Load the next page once the last loaded item is shown
            if (position == items.size - 1) {
                // Asks for the page after the highest one appended, e.g. page 3 when currentPageNo
                // is 2.
                fetchHomeItemList(currentPageNo + 1)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so page selections while stopped start no
        // loads.
        binding.creationDetailList.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onStop() {
        super.onStop()
        binding.creationDetailList.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    private fun fetchHomeItemList(pageNo: Int) {
        if (typeId == -1) {
            lifecycleScope.launch {
                // Liked items, 15 per page.
                val cachedItemsResp = mainApiService.getMyLikes(pageNo, 15)

                if (cachedItemsResp.isSuccessful()) {
                    val cachedItems = cachedItemsResp.data?.list?.map {
                        // Liked entries carry no video ratio, so an empty string takes its place.
                        HomeItemUI(it.id, it.coverImg, it.title, it.describeInfo, it.imgVideo, "")
                    }
                    if (cachedItems != null) {
                        // A page at or below the highest one already appended is dropped rather
                        // than added twice.
                        if (pageNo > currentPageNo) {
                            items.addAll(cachedItems)
                            // The range starts at the old size, e.g. 15 items plus 15 new gives
                            // start 15 and count 15.
                            pagerAdapter?.notifyItemRangeInserted(items.size - cachedItems.size, cachedItems.size)
                            currentPageNo = pageNo
                            Log.i("CreationDetailActivity", "onPageSelected:currentPageNo:$pageNo ")
                        }
                    }
                }
            }
        } else {
            lifecycleScope.launch {
                val inputBean = HomeListParams(typeId, pageNo, 15)
                val cachedItemsResp = mainApiService.indexPageList(inputBean)

                // This source signals success through code 200 rather than isSuccessful().
                if (cachedItemsResp.code == 200) {
                    val cachedItems = cachedItemsResp.data.list.map {
                        HomeItemUI(
                            it.id, it.coverImg, it.title, it.describeInfo,
                            it.imgVideo, it.videoRatio
                        )
                    }
                    if (pageNo > currentPageNo) {
                        items.addAll(cachedItems)
                        pagerAdapter?.notifyItemRangeInserted(items.size - cachedItems.size, cachedItems.size)
                        currentPageNo = pageNo
                        Log.i("CreationDetailActivity", "onPageSelected:currentPageNo:$currentPageNo ")
                    }
                }
            }
        }
    }


}
