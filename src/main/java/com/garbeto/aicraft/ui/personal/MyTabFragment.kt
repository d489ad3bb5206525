/*
 * Shows a three-column paged grid of either the user's creations (contentType 1) or likes (any
 * other value), with pull-to-refresh, error, empty and polling behaviour. onCreate reads the type
 * from the arguments and builds the adapter, and onViewCreated wires the list. While the view is
 * at least STARTED, it feeds the matching paging flow into the adapter and reacts to the adapter's
 * load states. When a refresh finishes and the first creation has status 2, it schedules timed
 * re-fetches of myCreations, which are cancelled once that condition no longer holds.
 */
package com.garbeto.aicraft.ui.personal

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.R
import com.garbeto.aicraft.databinding.FragmentMyTabBinding
import com.garbeto.aicraft.ui.personal.vm.MyContentViewModel
import com.garbeto.aicraft.util.SpacingItemDecoration

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 条目内容页
 */
@AndroidEntryPoint
class MyTabFragment : Fragment() {

    private lateinit var binding: FragmentMyTabBinding

    private lateinit var adapter: CreationsAdapter

    /**
     * Null when no arguments were supplied; 1 selects creations, and every other value, including
     * null, selects likes.
     */
    private var contentType: Int? = null

    private val vm: MyContentViewModel by viewModels()

    // 定义多个轮询时间点（毫秒）
    private val pollIntervals = listOf(10000L, 25000L, 45000L, 70000L, 100000L)
    private var pollingStarted: Boolean = false
    /**
     * Kept so a later refresh can cancel pending re-fetches and so a new round is not started
     * while one is still active.
     */
    private var pollingJob: Job? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is missing, which falls into the likes branch.
            contentType = it.getInt(CONTENT_TYPE)
        }
        // Created once per fragment instance, so the same adapter is reattached if the view is
        // recreated.
        adapter = CreationsAdapter(contentType)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMyTabBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.contentList.apply {
            //关闭边缘拉到头后的效果
            overScrollMode = View.OVER_SCROLL_NEVER

            // 使用 GridLayoutManager 实现网格布局
            layoutManager = GridLayoutManager(this@MyTabFragment.context, 3)
            adapter = this@MyTabFragment.adapter
            addItemDecoration(SpacingItemDecoration())
        }

        binding.swipeRefresh.apply {
            setOnRefreshListener(RefreshListener(this@MyTabFragment))
        }

        // repeatOnLifecycle cancels both collectors when the view stops and relaunches them on the
        // next start.
        viewLifecycleOwner.lifecycleScope.launch {
            // 在生命周期协程中安全地收集数据
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                val handler = CoroutineErrorHandler(CoroutineExceptionHandler.Key, this@MyTabFragment)

                launch(handler) {
                    if (contentType == 1) {
                        // collectLatest drops work on the previous PagingData as soon as a newer
                        // one is emitted.
                        vm.myCreations.collectLatest {  // 收集分页数据
                            adapter.submitData(it)
                            binding.swipeRefresh.isRefreshing = false
                        }
                    } else {
                        vm.myLikes.collectLatest {
                            adapter.submitData(it)
                            binding.swipeRefresh.isRefreshing = false
                        }
                    }
                }

                launch(handler) {
                    adapter.loadStateFlow.collectLatest {
                        Log.i(TAG, "updateLoadingStatus: refresh status:${it.refresh}")
                        // The error container follows hasError, but a toast is shown only for
                        // refresh errors, not for append or prepend errors.
                        binding.networkErrorContainer.isVisible = it.hasError
                        if (it.hasError) {
                            (it.refresh as? LoadState.Error)?.let { error ->
                                ToastUtils.showShort(error.error.message)
                            }
                        }

                        // Requiring refresh to be NotLoading keeps the empty state hidden during
                        // the first load. For example, 0 items with refresh Loading gives hidden.
                        binding.emptyContainer.isVisible =
                            adapter.itemCount == 0 && it.refresh is LoadState.NotLoading
                        if (binding.emptyContainer.isVisible) {
                            // 根据内容类型设置文案 (1: 作品 其他: 喜欢)
                            val emptyText = when (contentType) {
                                1 -> R.string.go_create
                                else -> R.string.go_collect
                            }

                            // 设置文案
                            binding.btnGoCreate.text = getString(emptyText)

                            // 设置按钮点击事件
                            val listener = GoButtonClickListener(this@MyTabFragment, 1)
                            // The listener is set again every time the empty state is shown.
                            binding.btnGoCreate.setOnClickListener(listener)
                        }

                        // Polling is decided only after a refresh completes.
                        if (it.refresh is LoadState.NotLoading) {

                            //多次查询我的作品当前状态
                            val item = if (adapter.itemCount > 0) adapter.getItem(0) else null
                            // Only the first item is checked, and the pollingStarted flag lets
                            // scheduling happen at most once per fragment instance.
                            if (item != null && item.status == 2) {
                                if (!pollingStarted) {
                                    pollingStarted = true
                                    if (contentType == 1) {
                                        if (pollingJob == null || pollingJob?.isActive != true) {
                                            // This uses the fragment's lifecycleScope, not the
                                            // view's, so pending re-fetches survive the view
                                            // stopping. All five children start together and each
                                            // waits on its own delay, so fetches fire at 10s, 25s,
                                            // 45s, 70s and 100s after scheduling, not at
                                            // cumulative times.
                                            pollingJob = lifecycleScope.launch {
                                                for (i in pollIntervals.indices) {
                                                    launch {
                                                        delay(pollIntervals[i])  // 等待
                                                        Log.i(
                                                            TAG,
                                                            "startPolling: queryCount:$i,value:${pollIntervals[i]}"
                                                        )
                                                        // first() takes a single PagingData from the flow
                                                        // and hands it straight to the adapter.
                                                        val pager = vm.myCreations.first()
                                                        adapter.submitData(pager)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // This cancels any re-fetches that are still waiting. It runs on
                                // every finished refresh where the first item is absent or not
                                // status 2.
                                pollingJob?.cancelChildren()
                                Log.i(TAG, "updateLoadingStatus: cancelPolling")
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "PersonalContentFragment"
        /**
         * This is the argument key read in onCreate.
         */
        const val CONTENT_TYPE = "contentType"
    }
}
