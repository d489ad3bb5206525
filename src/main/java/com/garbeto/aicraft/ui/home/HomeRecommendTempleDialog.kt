/*
 * Dialog fragment that pages through recommended templates in a Compose pager, with a close button
 * below it. items and viewModel are plain fields read when the content is composed. They must
 * therefore be set before the view is created, and later changes are not observed. onStart clears
 * the window background, so only the clipped pager and the button are drawn.
 */
package com.garbeto.aicraft.ui.home

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.home.HomeRecommendTempleItem
import dagger.hilt.android.AndroidEntryPoint

/**
 * The home page's recommended templates, one per page. Tapping a page dismisses the dialog and
 * hands the page index to [viewModel].
 */
@AndroidEntryPoint
class HomeRecommendTempleDialog : Hilt_HomeRecommendTempleDialog() {

    /**
     * Read by DialogView during composition. Null is treated as an empty list.
     */
    var items: List<HomeRecommendTempleItem>? = null

    /** Receives the index of the picked page. */
    var viewModel: ((Int) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Keeps the composition until the fragment's view lifecycle is destroyed, not just
            // until the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { DialogView() }
        }
    }

    override fun onStart() {
        super.onStart()
        // Transparent window background, so the 16dp rounded clip of the pager is not drawn over
        // the default dialog panel.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    @Composable
    fun DialogView() {
        val list = items ?: emptyList()
        // The page count comes from the list captured above. With no items the pager has zero
        // pages.
        val pagerState = rememberPagerState { list.size }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .size(300.dp, 400.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .clickable(onClick = HomeClickHandler(this@HomeRecommendTempleDialog, pagerState, 2))
            ) { page ->
                with(RecommendTempleItemContent(list, pagerState)) { invoke(page) }
            }
            // The close button sits outside the pager and only dismisses; the viewModel callback
            // is not called.
            Image(
                painter = painterResource(R.drawable.ic_cancel_circle_white),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 20.dp)
                    .clickable { dismiss() }
            )
        }
    }
}
