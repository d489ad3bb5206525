package com.garbeto.aicraft.ui.personal

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.paging.compose.LazyPagingItems
import com.garbeto.aicraft.model.personal.CreationsInView

/**
 * Reads cells straight from the paging items, so grid positions follow the paged data.
 */
class CreationItemRendererWithFilter(val items: LazyPagingItems<CreationsInView>, val fragment: MyCreationsFragment, val selectedIds:MutableState<Set<Any?>>) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Marks whether the index changed so an unchanged item can be skipped
        if ((dirty and 0x30) == 0) {
            // 32 means the index changed and 16 means it did not; skipping needs the 16 bit.
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if ((dirty and 0x91) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1831748035, dirty, -1,
                    "com.garbeto.aicraft.ui.personal.MyCreationsFragment.FinishedCreationListComposable.<anonymous>.<anonymous>.<anonymous> (MyCreationsFragment.kt:216)"
                )
            }
            // Indexing LazyPagingItems can start loading more pages; an unloaded position gives
            // null, which is passed on to CreationItem.
            val item = items[index]
            // 选择中取消置灰状态
            if (selectedIds.value.contains(item?.id)) item?.status = 0

            // Rebuilt for each cell from loaded items only, without any selected id.
            val localList = items.itemSnapshotList.items.filterNot { it.id in selectedIds.value }
            // CreationItem is a @Composable, which Kotlin code can only reach with this composer
            // through the Java restart lambda; it forces the item to recompose rather than skip.
            CreationListLambda(fragment, item, localList, 1, 384, 0).invoke(composer, 384)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
