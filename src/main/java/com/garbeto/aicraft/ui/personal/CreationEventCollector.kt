/*
 * Starts or stops the fragment's polling job in response to view-state events. A BusyState starts
 * polling only when no job is stored, so repeated busy events never stack jobs. An IdleState
 * cancels and clears any job, then refreshes the paged list. Any other state is ignored.
 */
package com.garbeto.aicraft.ui.personal

import android.util.Log
import androidx.paging.compose.LazyPagingItems
import com.garbeto.aicraft.ui.personal.vm.BusyState
import com.garbeto.aicraft.ui.personal.vm.IdleState
import com.garbeto.aicraft.ui.personal.vm.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CreationEventCollector(
    val fragment: MyCreationsFragment,
    val scope: CoroutineScope,
    val pagingItems: LazyPagingItems<*>
) : FlowCollector<ViewState> {

    override suspend fun emit(event: ViewState) {
        when (event) {
             is BusyState -> {
                Log.i("MyCreationsFragment", "on event:GeneratingCreationNotEmpty")
                if (fragment.pollingJob == null) {
                    // Delays in milliseconds, from 10 s to 100 s, passed unchanged to
                    // startPolling.
                    val pollingIntervals = listOf(10_000L, 25_000L, 45_000L, 70_000L, 100_000L)
                    // startPolling stores the launched job in fragment.pollingJob.
                    with(fragment) { scope.startPolling(pollingIntervals) }
                }

            }
            is IdleState -> {
                Log.i("MyCreationsFragment", "on event:GeneratingCreationEmpty")
                fragment.pollingJob?.let {
                    it.cancel()
                    // Clearing the field reopens the null check above, so the next BusyState can
                    // start a fresh job.
                    fragment.pollingJob = null
                    Log.i("MyCreationsFragment", "try cancel pollingJob")
                }
               // Runs even when no job was active, so every idle event reloads the paged data.
               pagingItems.refresh()

            }
            else -> {}
        }
    }
}
