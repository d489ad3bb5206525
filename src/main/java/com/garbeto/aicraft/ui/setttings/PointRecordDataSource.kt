/*
 * Loads point record pages for one balance type from the API as a Paging source keyed by page
 * number starting at 1. It passes the current balance to the optional callback whenever page 1
 * loads. Since getRefreshKey returns null, every refresh restarts at page 1. Unsuccessful
 * responses and thrown exceptions both become LoadResult.Error.
 */
package com.garbeto.aicraft.ui.setttings

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.blankj.utilcode.util.LogUtils
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.ui.setttings.data.BalanceDetailParams
import com.garbeto.aicraft.ui.setttings.data.PointRecordItem

class PointRecordDataSource(
    private val balanceType: Int,
    private val apiService: MainApiService,
    private val balanceCallback: ((balance: Int) -> Unit)?,
) : PagingSource<Int, PointRecordItem>() {
    override fun getRefreshKey(state: PagingState<Int, PointRecordItem>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PointRecordItem> {
        return try {
            // A null key marks the first load.
            val page = params.key ?: 1
            val resp =
                apiService.balanceDetailPage(
                    BalanceDetailParams(
                        page,
                        params.loadSize,
                        balanceType,
                    )
                )
            if (resp.isSuccessful()) {
                if (page == 1) {
                    balanceCallback?.invoke(resp.data.currentBalance)
                }
                val data = resp.data.detailPage.list
                // Skip ahead by the number of 15-item pages covered by this load
                val nextKey = if (data.isEmpty()) null else params.loadSize / 15 + page
                // Page 1 has no previous key, so prepending stops there.
                val prevKey = if (page == 1) null else page - 1
                LoadResult.Page(
                    data = data, prevKey = prevKey, nextKey = nextKey
                )
            } else {
                LoadResult.Error(Throwable(resp.msg))
            }
        } catch (e: Exception) {
            LogUtils.e(e)
            LoadResult.Error(e)
        }
    }
}
