/*
 * Pages the user's creations or likes from MainApiService as CreationsInView items for Android
 * Paging. A code-200 response becomes a Page with page-number keys, while other codes and thrown
 * exceptions become LoadResult.Error.
 */
package com.garbeto.aicraft.ui.personal.vm

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.blankj.utilcode.util.LogUtils
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.model.personal.CreationsInView

class MyContentDataSource(
    val pageType: Int,
    private val apiService: MainApiService
) : PagingSource<Int, CreationsInView>() {

    /**
     * Returning null makes every refresh start again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, CreationsInView>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CreationsInView> {
        // 起始页码
        val nextPage = params.key ?: 1
        val loadSize = params.loadSize
        try {
            // pageType 1 fetches creations, and any other value fetches likes.
            val resp = if (pageType == 1) {
                // 拉取作品
                apiService.getMyCreations(nextPage, loadSize)
            } else {
                apiService.getMyLikes(nextPage, loadSize)
            }
            if ( resp.code == 200) {
                val newData =
                    resp.data?.list?.map {
                        CreationsInView(
                            coverImg = it.coverImg,
                            id = it.id,
                            imgVideo = it.imgVideo,
                            title = it.title,
                            status = it.status,
                            errMsg = it.errMsg,
                            waitMsg = it.waitMsg,
                        )
                    } ?: emptyList()
                // The page number advances by loadSize / 15 with integer division; for example,
                // key 1 with loadSize 45 gives next key 4, and an empty or missing list ends
                // paging.
                val key = if (newData.isEmpty()) null else  nextPage + loadSize / 15
                return LoadResult.Page(
                    data = newData,
                    prevKey = if (nextPage == 1) null else nextPage - 1,
                    nextKey = key
                )
            }else{
                // Any code other than 200 reports resp.msg as the error.
                return LoadResult.Error(Throwable(resp.msg))
            }
        } catch (e: Exception) {
            // Handle exceptions here, return an error LoadResult
            LogUtils.e(e)
            return LoadResult.Error(e)
        }
    }
}
