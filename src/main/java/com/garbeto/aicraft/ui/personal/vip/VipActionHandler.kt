/*
 * A single function class whose mode picks the behaviour. Mode 0 returns a copied BuyVipUiState2,
 * modes 1 and 2 draw a Bitmap or a GraphicsLayer into a DrawScope, and any other mode cancels a
 * Retrofit Call.
 */
package com.garbeto.aicraft.ui.personal.vip

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import retrofit2.Call

class VipActionHandler(val target: Any?, val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            // The flag is flipped from the target's value, not from p1's value, and every other
            // field is copied from p1.
            0 -> (p1 as BuyVipUiState2).copy(isAgreePri = !(target as BuyVipUiState2).isAgreePri)
            1 -> (p1 as DrawScope).drawImage((target as Bitmap).asImageBitmap())
            2 -> (p1 as DrawScope).drawLayer(target as GraphicsLayer)
            else -> (target as Call<*>).cancel()
        }
    }
}
