/*
 * Shows the user's creations as a paged three-column grid inside a ComposeView, with
 * pull-to-refresh. On first composition the screen asks the view model for generating creations,
 * refreshes the paged list, then collects view-model events for as long as the composition lives.
 * Polling repeats the generating query on a schedule, and the job it runs is held in a field so
 * onDestroyView can cancel it. A local broadcast carrying an id hides that creation from the grid
 * until the next reload.
 */
package com.garbeto.aicraft.ui.personal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import com.garbeto.aicraft.model.personal.CreationsInView
import com.garbeto.aicraft.ui.personal.vm.MyContentViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

@AndroidEntryPoint
class MyCreationsFragment : Hilt_MyCreationsFragment() {
    /**
     * Scoped to this fragment, so it persists across recompositions and is shared by the
     * composables and the polling coroutine.
     */
    val viewModel: MyContentViewModel by viewModels()

    /**
     * Set by startPolling and cancelled and cleared in onDestroyView.
     */
    var pollingJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) { MyTabComposable() }
        }
    }

    @Composable
    fun MyTabComposable() {
        val myCreationFlow: Flow<PagingData<CreationsInView>> = viewModel.myCreationFlow
        val myCreations = myCreationFlow.collectAsLazyPagingItems()
        // True while any refresh is loading, whether from the initial load or from a pull.
        val isFragmentAddRefresh = myCreations.loadState.refresh is LoadState.Loading
        val isPullRefreshError = myCreations.loadState.refresh is LoadState.Error
        // Starts true, so the indicator stays hidden during the initial load. After the first pull
        // it is false for good, and from then on every refresh Loading state shows the indicator.
        val isPullRefreshLoad = remember { mutableStateOf(true) }
        val generatingState = viewModel.uiState.collectAsState()
        var generatingCreations = generatingState.value.generatingCreations
        // Keyed on Unit, so this runs once per composition. collect suspends until the effect is
        // cancelled, so the query and the refresh above it always run first.
        LaunchedEffect(Unit) {
            //ask whether contain generating id if true to fetch api again
            //检查是否有正在生成的 id，如要则接口再次查询
            viewModel.getGeneratingCreations()
            myCreations.refresh()
            // BusyState starts polling, IdleState stops it and refreshes the list.
            viewModel.uiEvent.collect(CreationEventCollector(this@MyCreationsFragment, this, myCreations))
        }
        // A pull refreshes both the paged list and the generating list.
        PullToRefreshBox(
            isRefreshing = isFragmentAddRefresh && !isPullRefreshLoad.value,
            onRefresh = {
                myCreations.refresh()
                viewModel.getGeneratingCreations()
                isPullRefreshLoad.value = false
            },
            modifier = Modifier.fillMaxSize()
        ) {
            // Loading and error states show only while nothing is shown yet; an empty list shows
            // the go-create view.
            val empty = myCreations.itemCount == 0
            // Loading and error are passed as true only when no item is loaded. The generating
            // list is wrapped in a Ref.ObjectRef holding the value read in this composition.
            with(
                MyCreationsTabContent(
                    isFragmentAddRefresh && empty, isPullRefreshError && empty, myCreations,
                    Ref.ObjectRef<List<CreationsInView>>().apply { element = generatingCreations },
                    this@MyCreationsFragment
                )
            ) { invoke() }
        }
    }

    /**
     * The delays add up in sequence. For example, intervals [2000, 5000] query at about 2 s and
     * again at about 7 s after the start, and then the job ends. An empty list launches a job that
     * finishes without querying. The job is bound to the receiver scope, so cancelling that scope
     * also stops it.
     */
    fun CoroutineScope.startPolling(pollingIntervals: List<Long>) {
        pollingJob = launch {
            pollingIntervals.forEachIndexed { index, delayTime ->
                delay(delayTime)
                Log.i(TAG, "startPolling: queryCount:$index,value:$delayTime")
                viewModel.getGeneratingCreations()
            }
        }
    }

    @Composable
    fun FinishedCreationListComposable(
        generatingCreations: List<CreationsInView>,
        myCreations: LazyPagingItems<CreationsInView>
    ) {
        // Held in remembered state so that adding an id recomposes the grid.
        var hiddenIds by remember { mutableStateOf(emptySet<String>()) }
        val context = LocalContext.current
        val gridState = rememberLazyGridState()
        // A new object is built on every recomposition. Both effects below are keyed on Unit,
        // though, so they capture the instance from the first composition, and the receiver that
        // is registered is the same one that is unregistered.
        val refreshReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val removeId = intent?.getStringExtra("id")
                Log.d(TAG, "refreshReceiver onReceive: removeId=$removeId")
                // A missing extra becomes the string "null" through toString(). Because this is a
                // set, a repeated id changes nothing.
                hiddenIds = hiddenIds + removeId.toString()
            }
        }

        LaunchedEffect(Unit) {
            LocalBroadcastManager.getInstance(context)
                .registerReceiver(
                    refreshReceiver,
                    IntentFilter("action_refresh_my_creation")
                )
        }

        // Unregisters when the composable leaves the composition, so a receiver from a disposed
        // grid is not left registered.
        DisposableEffect(Unit) {
            onDispose {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver)
            }
        }
        // The 56 dp bottom padding keeps the last row clear of whatever sits at the bottom edge.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.fillMaxSize(),
            state = gridState,
            contentPadding = PaddingValues(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 56.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // While the paged list is still empty, the creations that are generating show here;
            // once it loads, it lists them itself.
            if (myCreations.itemCount == 0) items(generatingCreations, key = { it.id }) {
                CreationItem(it, generatingCreations, 1)
            }
            items(
                count = myCreations.itemCount,
                key = myCreations.itemKey { it.id },
            ) { index ->
                val creation = myCreations[index] ?: return@items
                // Creations removed through the refresh broadcast are hidden until the list reloads
                if (creation.id in hiddenIds) return@items
                //<editor-fold desc="进入作品预览">
                CreationItem(creation, myCreations.itemSnapshotList.items, 1)
                //</editor-fold>
            }
        }
    }

    /**
     * Stops any running polling so that no queries continue after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pollingJob?.let {
            it.cancel()
            pollingJob = null
            Log.i(TAG, "try cancel pollingJob")
        }
    }

    companion object {
        private const val TAG = "MyCreationsFragment"
    }
}
