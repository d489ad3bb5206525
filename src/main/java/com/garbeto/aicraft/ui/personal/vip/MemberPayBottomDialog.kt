/*
 * Bottom-sheet dialog fragment, injected through Hilt, that applies the app bottom sheet theme
 * when it is created and builds its content host as a ComposeView in onCreateView.
 */
package com.garbeto.aicraft.ui.personal.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.garbeto.aicraft.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MemberPayBottomDialog : Hilt_MemberPayBottomDialog() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, or the bottom sheet theme
        // is not applied.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        // 未设置内容，视图不会返回
        throw NullPointerException()
    }
}
