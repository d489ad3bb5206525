/*
 * Loops forever: it waits the current item's slideTime in seconds, advances the shared index with
 * wraparound, and scrolls the lazy list down by 16 dp over 600 ms. The animation runs in its own
 * launched coroutine, so the next wait starts without waiting for the scroll to finish.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import com.blankj.utilcode.util.ConvertUtils
import com.garbeto.aicraft.ui.personal.data.FloatListData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun autoScrollUserList(
    listItems: List<FloatListData>,
    coroutineScope: CoroutineScope,
    currentIndex: MutableIntState,
    listState: LazyListState
) {
    // Reads the item at the current index, so the list must be non-empty and the index in range
    // here.
    delay(listItems[currentIndex.intValue].slideTime * 1000L)
    while (true) {
        if (listItems.isNotEmpty()) {
            // For example, with 3 items, index 2 wraps to 0.
            currentIndex.intValue = (currentIndex.intValue + 1) % listItems.size
            val scrollAmount = ConvertUtils.dp2px(16f).toFloat()
            coroutineScope.launch {
                listState.animateScrollBy(
                    scrollAmount,
                    animationSpec = tween(600)
                )
            }
        }
        delay(listItems[currentIndex.intValue].slideTime * 1000L)
    }
}
