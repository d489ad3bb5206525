/*
 * A composable function object that draws one pager or list item for several screens. The value of
 * kind decides how owner and source are cast. For kinds 1 and 2 the roles swap: owner is the
 * paging items and source is the fragment that draws them. The first argument is never read, and
 * only index is used.
 */
package com.garbeto.aicraft.ui.home

import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import com.garbeto.aicraft.model.home.HomeBanner
import com.garbeto.aicraft.model.inspiration.HomeItemUI
import com.garbeto.aicraft.model.personal.CreationsInView
import com.garbeto.aicraft.model.personal.VipBanner
import com.garbeto.aicraft.ui.inspiration.InspirationListFragment
import com.garbeto.aicraft.ui.personal.MyFavFragment
import com.garbeto.aicraft.ui.personal.data.BannerItem
import com.garbeto.aicraft.ui.personal.vip.BuyVipActivity
import com.garbeto.aicraft.ui.personal.vip.OpenVipFragment
import com.garbeto.aicraft.ui.setttings.PointDetailActivity

/** Pager and grid item content; [kind] selects the screen whose item is drawn. */
class PagerItemRenderer(
    val owner: Any,
    val source: Any,
    val kind: Int,
) : @Composable (Any, Int) -> Unit {

    @Composable
    override fun invoke(p1: Any, index: Int) {
        when (kind) {
            0 -> (owner as HomeFragment).BannerItemComposable(source as List<HomeBanner>, index)
            1 -> {
                // Indexing LazyPagingItems returns null for an unloaded placeholder. The
                // snapshot's items list holds only the items loaded so far.
                val lazyItems = owner as LazyPagingItems<HomeItemUI>
                (source as InspirationListFragment).CreationItem(lazyItems[index], lazyItems.itemSnapshotList.items)
            }
            2 -> {
                val lazyItems = owner as LazyPagingItems<CreationsInView>
                (source as MyFavFragment).CreationItem(lazyItems[index], lazyItems.itemSnapshotList.items, 2)
            }
            // The index must be inside source's bounds, or the list lookup throws.
            3 -> (owner as BuyVipActivity).bannerItemContent(
                (source as List<BannerItem>)[index]
            )
            4 -> (owner as OpenVipFragment).BannerItemComposable(source as List<VipBanner>, index)
            else -> {
                (owner as PointDetailActivity).PointRecordList((source as List<Int>)[index])
            }
        }
    }
}
