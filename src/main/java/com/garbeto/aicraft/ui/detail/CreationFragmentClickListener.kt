/*
 * Handles three taps on the detail fragment by type. Type 0 hides the full-description panel and 1
 * finishes the hosting activity. Any other value reports the tap and toggles the like.
 */
package com.garbeto.aicraft.ui.detail

import android.content.ContextWrapper
import android.view.View
import com.garbeto.aicraft.util.AppUtil.reportDetailedWorkClick

class CreationFragmentClickListener(
    private val fragment: CreationDetailFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                fragment.binding.descriptionContainer.visibility = View.GONE
            }

            1 -> {
                fragment.requireActivity().finish()
            }

            else -> {
                (fragment.context as ContextWrapper?).reportDetailedWorkClick(
                    "首页作品详情页_收藏",
                    fragment.creationId.toString()
                )
                if (!fragment.isLoggedIn) {
                    fragment.context?.let {
                        fragment.startUtil.startLogin(it)
                    }
                    return
                }
                // When already liked (playerReady true) this sends 2 to unlike, otherwise 1 to
                // like. Signed-out users are sent to login before this point. creationId must be
                // non-null, or !! throws.
                fragment.detailViewModel.toggleFavoriteCreation(
                    if (fragment.playerReady) 2 else 1,
                    fragment.creationId!!
                )
            }
        }
    }
}
