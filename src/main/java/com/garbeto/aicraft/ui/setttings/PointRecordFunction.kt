/*
 * Acts as a single-argument lambda whose branch is fixed by kind. Each branch casts both the
 * stored data and the argument to the types it expects, so a mismatched pair throws
 * ClassCastException. Kind 1 adds one lazy list item per paging item and draws each one through a
 * single shared PointRecordItemContent2.
 */
package com.garbeto.aicraft.ui.setttings

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.paging.compose.LazyPagingItems

import com.google.accompanist.systemuicontroller.SystemUiController
import com.garbeto.aicraft.ui.make.lipsync.LipSyncDisposer
import com.garbeto.aicraft.ui.setttings.data.PointRecordItem

/**
 * Single-argument function whose behaviour is selected by [kind]:
 * 0 = disposable effect, 1 = point record list content, otherwise the balance callback.
 */
class PointRecordFunction(
    private val data: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                p1 as DisposableEffectScope
                LipSyncDisposer(data as SystemUiController, 1)
            }

            1 -> {
                val scope = p1 as LazyListScope
                val pagingItems = data as LazyPagingItems<PointRecordItem>
                val content = PointRecordItemContent2(pagingItems)
                // The row count follows the paging items' current itemCount, so the list grows as
                // pages are appended.
                scope.items(pagingItems.itemCount) { index ->
                    with(content) { Content(index) }
                }
                Unit
            }

            else -> PointRecordViewModel.setLoadingPageState(p1 as Int, data as PointRecordViewModel)
        }
    }
}
