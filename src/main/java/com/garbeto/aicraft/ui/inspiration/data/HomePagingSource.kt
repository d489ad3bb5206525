/*
 * Feeds a Paging 3 list of HomeItem for one category by calling MainApiService.indexPageList with
 * a page number and a page size. load turns each successful response into a Page with page-number
 * keys. A non-200 code or a thrown exception becomes a LoadResult.Error. getRefreshKey works out
 * which page to restart from after the data is invalidated. Only the first page asks for the
 * pager's own loadSize; every later page asks for 15 items.
 */
package com.garbeto.aicraft.ui.inspiration.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.blankj.utilcode.util.LogUtils
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.model.inspiration.HomeItem
import com.garbeto.aicraft.model.inspiration.HomeListParams

/**
 * Pages are keyed by page number starting at 1.
 */
class HomePagingSource(
    private val categoryId: Int,
    private val apiService: MainApiService
) : PagingSource<Int, HomeItem>() {

    /**
     * Takes the page nearest the anchor and recovers that page's number from a neighbouring key.
     * For example, prevKey 2 gives 3, and on page 1, where prevKey is null, nextKey 2 gives 1.
     * With no anchor it returns null, so load falls back to page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, HomeItem>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HomeItem> {
        val currentPage = params.key ?: 1 // 默认从第 1 页开始
        try {
            // 调用 API 获取数据
            val pageSize = if (currentPage == 1) params.loadSize else 15
            val response = apiService.indexPageList(
                HomeListParams(categoryId, currentPage, pageSize)
            )
            // Any other code becomes an Error whose message is "code:msg", so the pager enters an
            // error state instead of showing an empty page.
            if (response.code == 200) {
                // 计算 prevKey 和 nextKey
                val prevKey = if (currentPage == 1) null else currentPage - 1
                // The key advances by pageSize / 15 pages. For example, loadSize 45 from page 1
                // gives next key 4. An empty list ends forward paging.
                val nextKey = if (response.data.list.isEmpty()) null else currentPage + pageSize / 15

                return LoadResult.Page(
                    data = response.data.list,
                    prevKey = prevKey,
                    nextKey = nextKey
                )
            } else {
                return LoadResult.Error(Throwable(response.code.toString() + ":" + response.msg))
            }

        } catch (e: Exception) {
            // Network and parsing failures are logged and returned as Error rather than rethrown,
            // so the Paging library treats them as a failed load.
            LogUtils.e(e)
            return LoadResult.Error(e)
        }
    }
}
