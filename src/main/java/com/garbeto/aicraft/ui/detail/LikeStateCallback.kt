/*
 * Applies a like result by storing it in fragment.playerReady and swapping likeIcon between the
 * liked and not-liked drawables.
 */
package com.garbeto.aicraft.ui.detail

import com.garbeto.aicraft.R

class LikeStateCallback(private val fragment: CreationDetailFragment) : (Boolean) -> Unit {
    override fun invoke(likedOrNot: Boolean) {
        fragment.playerReady = likedOrNot
        fragment.binding.likeIcon.setImageResource(
            if (likedOrNot) R.drawable.ic_like_yes else R.drawable.ic_like_no
        )
    }
}
