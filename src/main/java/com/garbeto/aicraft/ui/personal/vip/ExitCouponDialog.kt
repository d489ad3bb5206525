/*
 * Renders a Compose pop-up from a SpecialItem that is read back from the fragment's arguments on
 * every access. A ComposeView hosts the screen and is disposed with the view-tree lifecycle. The
 * screen stacks the item's texts and price, a grid filled by VipSectionLambda, a confirm button
 * and a footer link. The button and the link are wired to ExitCouponCallback codes 0 and 1. The
 * host assigns onConfirm and onCancel after construction and before show.
 */
package com.garbeto.aicraft.ui.personal.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.model.personal.SpecialItem
import com.garbeto.aicraft.util.FormatUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Retention pop-up shown when leaving the VIP page with a special item unpaid. The item comes from
 * the argument "special_item"; onConfirm buys it and onCancel gives it up.
 */
@AndroidEntryPoint
class ExitCouponDialog : Hilt_ExitCouponDialog() {

    /**
     * Injected by Hilt when the fragment attaches.
     */
    @Inject
    lateinit var mainApiService: MainApiService

    /**
     * Plain fields with no default, so they stay null unless the host assigns them.
     */
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    /**
     * Reads the arguments on each access with no caching. It is null when there are no arguments
     * or the key is absent.
     */
    val specialItem: SpecialItem?
        get() = arguments?.getSerializable("special_item") as SpecialItem?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view-tree lifecycle is destroyed, not when the view is
        // detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { ExitCouponScreen() }
    }

    @Composable
    fun ExitCouponScreen() {
        Column(
            modifier = Modifier
                .width(300.dp)
                .background(Color.White, RoundedCornerShape(16.dp))
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            content()
            actions()
            footer()
        }
    }

    @Composable
    fun content() {
        // Without an item, this part draws nothing, but the button and footer still appear.
        val item = specialItem ?: return
        Text(item.popTitle, color = Color(0xFF1C1D22), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Row(modifier = Modifier.padding(top = 8.dp)) {
            Text(item.popTextRed, color = Color(0xFFFF1C1C), fontSize = 14.sp)
            Text(item.popTextBlack, color = Color(0xFF1C1D22), fontSize = 14.sp)
        }
        // popPrice is in fen, so 1990 shows as 19.9.
        Text(
            "￥" + FormatUtil.formatFloat(item.popPrice / 100f) + "/" + item.showName,
            modifier = Modifier.padding(vertical = 12.dp),
            color = Color(0xFFFD5101),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
        )
        // Adaptive fits as many columns of at least 60dp as it can. In the 260dp inner width with
        // 8dp gaps, that gives 3 columns, since 4 would need 264dp.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(60.dp),
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Grid items come from VipSectionLambda, built with this dialog and code 2 and run in
            // the grid's scope.
            VipSectionLambda(this@ExitCouponDialog, 2).invoke(this)
        }
    }

    @Composable
    fun actions() {
        Row(modifier = Modifier.padding(top = 16.dp)) {
            // The confirm button uses callback code 0.
            Button(
                onClick = ExitCouponCallback(this@ExitCouponDialog, 0),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF4083FF)),
            ) {
                ExitCouponConfirmText()
            }
        }
    }

    @Composable
    fun footer() {
        Text(
            "放弃优惠",
            modifier = Modifier
                .padding(top = 12.dp)
                .clickable(onClick = ExitCouponCallback(this@ExitCouponDialog, 1)),
            color = Color(0xFF999999),
            fontSize = 12.sp,
        )
    }
}
