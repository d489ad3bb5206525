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
 * Draws one grid cell from creations by index; creations must cover every index the grid asks for,
 * or the lookup throws.
 */
class CreationItemRenderer(val creations:List<CreationsInView>, val fragment: MyCreationsFragment, val items:LazyPagingItems<CreationsInView>, val selectedIds:MutableState<Set<Any?>>): Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Marks whether the index changed so an unchanged item can be skipped
        if ((dirty and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skips only when bits 0x80 and 0x10 are set, bit 0x01 is clear, and the composer allows
        // skipping.
        if ((dirty and 0x91) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // Each start is closed by traceEventEnd below under the same tracing check.
                traceEventStart(
                    -1825916326, dirty, -1,
                    "com.garbeto.aicraft.ui.personal.MyCreationsFragment.FinishedCreationListComposable.<anonymous>.<anonymous>.<anonymous> (MyCreationsFragment.kt:201)"
                )
            }
            val item = creations[index]
            // 选择中取消置灰状态
            if (selectedIds.value.contains(item.id)) item.status = 0
            // Rebuilt for every cell from loaded items only, without any selected id.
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
