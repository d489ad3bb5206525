/*
 * Shows creation types loaded through an activity-scoped view model as tabs over a ViewPager2.
 * onViewCreated registers onCreationType on the view model's creationType and only then requests
 * the types. Each NetworkResult switches between the loading, error and pager views. On an error,
 * a retry button repeats the same request. On success, the list is turned into pager pages and
 * tabs that a TabLayoutMediator keeps in step.
 */
package com.garbeto.aicraft.ui.inspiration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.util.Log
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.NetworkResult
import com.garbeto.aicraft.model.inspiration.CreationData
import com.garbeto.aicraft.ui.detail.FunctionObserver
import com.garbeto.aicraft.ui.detail.InspirationPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InspirationFragment : Hilt_InspirationFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before that call; every view access below
     * goes through it.
     */
    lateinit var binding: com.garbeto.aicraft.databinding.FragmentInspirationBinding
    /**
     * activityViewModels scopes this to the hosting activity, so the loaded types outlive this
     * fragment's view and are shared with other fragments of that activity.
     */
    val viewModel: InspirationViewModel by activityViewModels()

    /**
     * The binding is inflated without the container, so the root is added by the fragment
     * machinery rather than attached here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = com.garbeto.aicraft.databinding.FragmentInspirationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is never touched after that. onCreationType shows loading / error / empty and sets
        // up the tabs and pages.
        viewModel.creationType.observe(viewLifecycleOwner, FunctionObserver(::onCreationType, 0))
        // Keeps one page on each side of the visible page alive.
        binding.viewPager2.offscreenPageLimit = 1
        binding.tagTabs.addOnTabSelectedListener(InspirationTabListener(this))
        // Runs after the observer is registered, and again each time the view is recreated.
        viewModel.getIndexCreationType()
    }

    /**
     * Exactly one of loading, error container and pager is visible per state; emptyContainer is
     * set only in the Success branch. Null data leaves the pager without a new adapter. Entries
     * with a null id or name are dropped: for example, [(1,"A"),(null,"B"),(3,"C")] gives two
     * pages. Because the same filtered list names the tabs, tab position 1 is "C", matching page
     * 1.
     */
    fun onCreationType(res: NetworkResult<List<CreationData?>?>) {
        binding.loading.setVisibility(
            if (res is NetworkResult.Loading) View.VISIBLE else View.GONE
        )
        binding.networkErrorContainer.setVisibility(
            if (res is NetworkResult.Error) View.VISIBLE else View.GONE
        )
        binding.viewPager2.setVisibility(
            if (res is NetworkResult.Success) View.VISIBLE else View.GONE
        )

        // 处理加载完成后的状态
        when (res) {
            is NetworkResult.Loading -> {
                // 加载中，不做额外处理
            }

            is NetworkResult.Error -> {
                // 错误，显示提示并设置点击监听
                ToastUtils.showShort(res.message)
                // Each error replaces the retry listener, so only one is attached at a time.
                val clickListener = View.OnClickListener { viewModel.getIndexCreationType() }
                binding.buttonRetry.setOnClickListener(clickListener)
            }

            is NetworkResult.Success -> {
                // 成功，处理空数据状态和标签
                // 控制空数据视图显示
                binding.emptyContainer.setVisibility(
                    if (res.data?.isEmpty() == true) View.VISIBLE else View.GONE
                )

                // 准备TabLayout数据
                res.data?.let { typeList ->
                    Log.d("sample_tag_home", "setupTabLayout: typeList:$typeList")
                    // 构建类型数据列表
                    val typeDataList = typeList
                        .filter { it?.id != null && it?.name != null }
                        .map { Pair<Int, Any>(it!!.id!!, it.name!!) }

                    // 设置ViewPager适配器
                    binding.viewPager2.setAdapter(
                        InspirationPagerAdapter(ArrayList(typeDataList), this)
                    )

                    // 同步TabLayout与ViewPager2
                    TabLayoutMediator(
                        binding.tagTabs,
                        binding.viewPager2
                    ) { tab, position ->
                        tab.text = typeDataList[position].second.toString()
                        // 使用自定义视图, whose indicator InspirationTabListener shows and hides
                        val customView = layoutInflater.inflate(R.layout.custom_tab_view, null)
                        tab.customView = customView
                        // Only tab 0 starts with its indicator shown, matching the pager's first
                        // page.
                        if (position == 0) {
                            customView.findViewById<View>(R.id.custom_tab_indicator)?.visibility = View.VISIBLE
                        }
                    }.attach()
                }
            }
        }

    }
}
