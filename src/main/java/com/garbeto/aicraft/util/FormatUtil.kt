/*
 * Float display without a trailing ".0", and clamped alpha for Compose colors.
 */
package com.garbeto.aicraft.util

import androidx.compose.ui.graphics.Color

object FormatUtil {


    //移除小数点后多余的 “0”。 当小数部分为零   如果有非零小数部分，就返回原浮点数。
    fun formatFloat(value: Float): String {
        // 3.0f gives "3" and 2.5f gives "2.5".
        return if (value % 1 == 0f) value.toInt().toString() else value.toString()
    }

    //将颜色的透明度设为指定值
    fun withAlpha(color: Color, alpha: Float): Color {
        return color.copy(alpha = alpha.coerceIn(0f, 1f))
    }
}
