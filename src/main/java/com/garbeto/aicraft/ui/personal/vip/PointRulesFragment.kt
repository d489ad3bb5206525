/*
 * Shows the points rules page in a Fragment whose view is a ComposeView. The content is a white
 * box with two full-width rule images stacked in a column and a back icon drawn over them. Tapping
 * the icon finishes the host activity rather than popping the fragment.
 */
package com.garbeto.aicraft.ui.personal.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.garbeto.aicraft.R

/**
 * 积分规则 Fragment
 */
class PointRulesFragment : Fragment() {

    /**
     * 渲染积分规则页：展示两张规则长图与返回按钮。
     */
    @Composable
    fun PointRulesComposable() {
        // Box layers its children, so the back icon, declared after the Column, is drawn over the
        // top-left of the first image.
        Box(modifier = Modifier.fillMaxWidth().background(Color.White)) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // FillBounds scales non-uniformly, so each image fills its bounds even if its
                // aspect ratio is distorted.
                Image(painter = painterResource(id = R.drawable.image_point_rules_1), contentDescription = null, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillBounds)
                Image(painter = painterResource(id = R.drawable.image_point_rules_2), contentDescription = null, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillBounds)
            }
            // The padding keeps the icon clear of the top and left edges; the tap closes the whole
            // host activity.
            Image(painter = painterResource(id = R.drawable.ic_back_black), contentDescription = null, modifier = Modifier.padding(start = 16.dp, top = 28.dp).clickable { requireActivity().finish() })
        }
    }

    /**
     * 创建 Compose 视图并注入内容。
     * @return ComposeView 实例
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the destruction of the view tree's lifecycle owner,
        // which is the fragment's view lifecycle, rather than to window detach.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { PointRulesComposable() }
    }
}
