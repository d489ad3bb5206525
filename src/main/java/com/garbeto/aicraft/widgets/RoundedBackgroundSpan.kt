/*
 * Replaces a span of text with that text drawn on a rounded background, always at 12sp and in a
 * fixed text color, whatever the surrounding paint uses. getSize and draw both measure at that
 * 12sp size, so the reserved width matches the drawn box: the text width plus horizontalPadding on
 * each side. Both save and restore the paint's text size, and draw also restores its color, since
 * the paint is shared with the rest of the line.
 */
package com.garbeto.aicraft.widgets

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

import com.blankj.utilcode.util.ConvertUtils

/**
 * 自定义 Span，实现圆角背景效果
 *
 * @param backgroundColor 背景颜色
 * @param cornerRadius 圆角半径
 * @param horizontalPadding 水平内边距
 */
class RoundedBackgroundSpan(private val backgroundColor: Int,
                            private val cornerRadius: Float,
                            private val horizontalPadding: Float) : ReplacementSpan() {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val oldSize = paint.textSize
        paint.textSize = ConvertUtils.sp2px(12f).toFloat()
        val width = (paint.measureText(text, start, end) + 2 * horizontalPadding).toInt()
        paint.textSize = oldSize
        return width
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val oldSize = paint.textSize
        val oldColor = paint.color
        paint.textSize = ConvertUtils.sp2px(12f).toFloat()

        val textWidth = paint.measureText(text, start, end)
        // The box starts 9px below the line top and reaches the line bottom.
        val rect = RectF(x, top + 9f, x + textWidth + 2 * horizontalPadding, bottom.toFloat())

        // 绘制圆角背景
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        // 绘制文字
        paint.color = Color.parseColor("#0F0F0F")
        canvas.drawText(text!!, start, end, x + horizontalPadding, y.toFloat(), paint)
        paint.textSize = oldSize
        paint.color = oldColor
    }
}
