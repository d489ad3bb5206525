/*
 * Wraps three HomeFragment actions as no-argument callbacks, chosen by kind: reload the page data,
 * open the VIP page, or call launch with an empty bundle.
 */
package com.garbeto.aicraft.ui.home

import androidx.core.os.bundleOf
import com.garbeto.aicraft.util.AppUtil
import util.launch

/** Home page actions: [kind] 0 reloads the page, 1 opens the VIP page, any other value opens the settings. */
class HomeFragmentAction(
    val fragment: HomeFragment,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> fragment.viewModel.fetchPageData()
            // As with the VIP banner, a logged-out user is sent to login, and a detached fragment
            // whose context is null does nothing.
            1 -> with(fragment.startUtil) {
                val context = fragment.context
                if (context != null) {
                    if (loginRepo.isLoggedIn()) {
                        AppUtil.openVipPage(
                            context,
                            false,
                            null,
                            "首页_开通会员banner"
                        )
                    } else {
                        goLogin(context)
                    }
                }
            }
            else -> launch(fragment.requireContext(), bundleOf())
        }
    }
}
