/*
 * Shows a two-column staggered grid of paged items for a creation type read from the fragment
 * arguments. onCreateView inflates the layout and builds the binding, which onViewCreated then
 * uses to set up the RecyclerView and attach the paging adapter with a retry footer. When the
 * argument is present, two coroutines tied to the view lifecycle start: one feeds pages from
 * HomeViewModel into the adapter, the other turns the adapter's load states into the loading
 * animation, retry handling and error toasts. The parent HomeFragment's ViewPager2 scroll state
 * decides whether the animation may show.
 */
package com.garbeto.aicraft.ui.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import binding.FragmentHomeTagListBinding
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.home.vm.HomeViewModel
import com.garbeto.aicraft.util.ItemSpacingDecoration
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import loadstate.LoadStateBinding
import java.net.ConnectException

@AndroidEntryPoint
class HomeTagListFragment : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentHomeTagListBinding
    private val viewModel by viewModels<HomeViewModel>()
    private val itemDecoration = ItemSpacingDecoration()
    /**
     * A field of the fragment instance, so the same adapter is reattached if the view is recreated
     * while the fragment lives on.
     */
    private val adapter = HomeItemPagingAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_home_tag_list, container, false)
        // Binds the list and the load-state views by hand
        var id = R.id.list
        // id is updated before each lookup so the exception below names whichever view was
        // missing.
        val list = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (list != null) {
            id = R.id.loadState
            val loadStateView = ViewBindings.findChildViewById<View>(view, id)
            if (loadStateView != null) {
                binding = FragmentHomeTagListBinding(
                    view as RelativeLayout,
                    list,
                    LoadStateBinding.bind(loadStateView),
                    10
                )
                return view
            }
        }
        // Reached only when a lookup returned null; if R.id.loadState is absent, id still holds it
        // and its resource name goes into the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val numColumns = 2
        val layoutManager = StaggeredGridLayoutManager(
            numColumns,
            StaggeredGridLayoutManager.VERTICAL
        )
        (binding.list as RecyclerView).itemAnimator = null
        //列表滑到顶部/底部时没有水波纹
        (binding.list as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
        (binding.list as RecyclerView).layoutManager = layoutManager
        // Creation type passed in through the arguments
        val index = arguments?.getInt("CreateType")

        // The footer's retry and the load-state retry view both call adapter.retry().
        val retryAdapter = RetryFooterAdapter {
            adapter.retry()
        }
        (binding.list as RecyclerView).adapter = adapter.withLoadStateFooter(retryAdapter)
        (binding.list as RecyclerView).addItemDecoration(itemDecoration)

        // index is null only when the fragment has no arguments bundle; a bundle without the key
        // gives 0, which is still used.
        index?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                // Both child collectors are cancelled when the view drops below STARTED and
                // relaunched when it returns.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        try {
                            // collectLatest drops an unfinished submitData when newer PagingData
                            // arrives; an exception from the flow is logged and ends only this
                            // collector.
                            viewModel.getIndexPageList(index).collectLatest { data ->
                                adapter.submitData(data)
                            }
                        } catch (e: Exception) {
                            Log.w(TAG, "getData: ${e.message}")
                        }

                    }

                    launch {
                        adapter.loadStateFlow.collectLatest { states ->
                            val loadState = binding.loadState as LoadStateBinding
                            val loading = loadState.loading as LottieAnimationView
                            try {
                                (parentFragment as HomeFragment?)?.let {
                                    // While the parent pager is dragging or settling, the
                                    // animation is forced hidden; once idle it mirrors whether
                                    // refresh is Loading.
                                    if ((it.binding.viewPager as ViewPager2).scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                                        loading.isVisible = states.refresh is LoadState.Loading
                                    } else {
                                        loading.isGone = true
                                    }
                                } ?: let {
                                    // With no parent fragment, visibility follows the refresh
                                    // state directly; a parent of another type throws on the cast
                                    // and is logged by the catch below.
                                    loading.isVisible = states.refresh is LoadState.Loading
                                }

                                (loadState.retry as TextView).setOnClickListener {
                                    adapter.retry()
                                }

                                // Only refresh errors raise a toast; append errors are left to the
                                // footer added by withLoadStateFooter.
                                if (states.refresh is LoadState.Error) {
                                    val error = (states.refresh as LoadState.Error).error
                                    val errMsg = when (error) {
                                        is ConnectException -> {
                                            "当前无可用网络"
                                        }

                                        else -> {
                                            // A connection failure gets a fixed message; any other
                                            // error with a null message toasts an empty string.
                                            error.message ?: ""
                                        }
                                    }
                                    ToastUtils.showShort(errMsg)
                                }
                            } catch(e :Exception){
                                Log.w(TAG, "updateLoadingStatus: ${e.message}")
                            }
                        }
                    }

                }
            }
        }
        // Runs right after the coroutine is launched, before any page or state is collected.
        Log.d(TAG, "onViewCreated: creationType=$index")
    }

    companion object {
        const val TAG = "HomeTagListFragment"
    }
}
