/*
 * Supplies the content lambda for a lazy list, adding one item per DubActor and giving each the
 * same activity and selection state. kind selects DubRowItem for 0 and DubColumnItem otherwise.
 */
package com.garbeto.aicraft.ui.digihost

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState

class DubItemsBuilder(
    private val items: List<DubActor>, private val activity: AiDubActivity,
    private val state: MutableState<String>, private val kind: Int,
) : (LazyListScope) -> Unit {
    // Kind 0 fills a LazyRow, any other kind a LazyColumn
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> scope.items(items) { item -> DubRowItem(item, activity, state) }

            else -> scope.items(items) { item -> DubColumnItem(item, activity, state) }
        }
    }
}
