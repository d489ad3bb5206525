/*
 * Shows the signed-in user's profile screen: avatar, ID, name, VIP state, point balance and a
 * tabbed pager, all filled from a MyViewModel shared with the hosting activity. The view model is
 * asked to reload user data on every resume, and the screen re-renders from each uiState it then
 * emits. Clicks on the VIP area, balance and settings button open other pages.
 */
package com.garbeto.aicraft.ui.personal

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import coil3.load
import coil3.request.placeholder
import coil3.request.transformations
import coil3.transform.CircleCropTransformation
import com.blankj.utilcode.util.ClickUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.garbeto.aicraft.R
import com.garbeto.aicraft.databinding.FragmentPersonalBinding
import com.garbeto.aicraft.ui.personal.vip.BuyPointActivity
import com.garbeto.aicraft.ui.setttings.SettingsActivity
import com.garbeto.aicraft.ui.personal.vm.MyViewModel
import com.garbeto.aicraft.ui.personal.vm.MyViewUiState
import com.garbeto.aicraft.util.AppUtil
import com.garbeto.aicraft.util.setThrottledClickListener
import app.dispatch2.DispatchingListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyFragment : Hilt_MyFragment() {
    /**
     * Assigned in onCreateView, so it must not be read before that call.
     */
    private lateinit var binding: FragmentPersonalBinding
    /**
     * Scoped to the activity, so other fragments in the same activity see the same view model and
     * state.
     */
    private val viewModel: MyViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPersonalBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not just the first, so balance and VIP state
        // stay current; the result arrives through the uiState collection started in
        // onViewCreated.
        viewModel.getUserData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.myViewpager.adapter = PersonalPagerAdapter(this)
        // Titles and the custom tab view come from DispatchingListener.onConfigureTab, which needs
        // this fragment as its target.
        TabLayoutMediator(binding.tabs, binding.myViewpager, DispatchingListener(this, 0)).attach()
        binding.tabs.addOnTabSelectedListener(TabIndicatorListener())

        // Bound to the view lifecycle so collection stops when the view is destroyed;
        // collectLatest cancels an unfinished render when a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collectLatest { uiState ->

                binding.userAvatar.load(uiState.avatar) {
                    placeholder(R.drawable.avatar_default)
                    transformations(CircleCropTransformation())
                }

                binding.userUid.text = "ID：" + uiState.uid
                binding.userName.text = uiState.username

                // A null or any value other than 1 falls into the not-opened branch.
                if (uiState.hasVip == 1) { // 已开通
                    binding.ivIconVip.setBackgroundResource(R.drawable.ic_buyed_vip)
                    binding.tvVipState.text = getString(
                        R.string.vip_opened_statement,
                        uiState.vipEndTime
                    )
                } else { // 未开通
                    binding.ivIconVip.setBackgroundResource(R.drawable.ic_buy_vip)
                    binding.tvVipState.text = getString(R.string.vip_not_open_statement)
                }

                val pointWithDecorate = "${uiState.balance}"
                binding.pointWithDecorate.text = pointWithDecorate

                val isVip = uiState.hasVip == 1                 // 1 已开通
                val bgRes = if (isVip) R.drawable.ic_vip_badge else R.drawable.ic_not_vip_badge
                binding.vipBadge.setImageResource(bgRes)

                // Both listeners are replaced on each emission, so the VIP click always passes the
                // most recent uiState.
                binding.vipArea.setThrottledClickListener { onVipBannerClick(uiState) }
                binding.pointWithDecorate.setThrottledClickListener { onBuyPointClick(it) }
            }
        }
        // Scales the settings button to half size while it is pressed.
        ClickUtils.applyPressedViewScale(arrayOf(binding.settings), floatArrayOf(0.5f))
        binding.settings.setOnClickListener { startActivity(Intent(requireContext(), SettingsActivity::class.java)) }
    }

    fun onVipBannerClick(uiState: MyViewUiState) {
        // Treats a null hasVip as not VIP, matching the else branch of the render above.
        val isVip = (uiState.hasVip ?: 0) == 1
        AppUtil.openVipPage(requireContext(), isVip, uiState.vipEndTime, "我的_开通会员banner")
    }

    private fun onBuyPointClick(view: View) {
        // Starts the activity from the clicked view's own context.
        val context = view.context
        context.startActivity(Intent(context, BuyPointActivity::class.java))
    }

}
