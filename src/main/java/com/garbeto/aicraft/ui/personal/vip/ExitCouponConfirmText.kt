/*
 * Draws the 确定 confirm label as 14 sp Text inside a Row scope.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.ExitCouponConfirmText() {
    Text("确定", fontSize = 14.sp)
}
