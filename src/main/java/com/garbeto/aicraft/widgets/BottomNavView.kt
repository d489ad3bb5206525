/*
 * A horizontal bottom navigation bar built from plain views. setMenu builds one column per menu
 * item, holding an icon and a label. updateSelection recolors the labels and swaps each icon
 * between its normal and selected resource. selectedIndex survives setMenu, so rebuilding the menu
 * keeps the highlighted position. itemViews and menuItems are filled together and must keep the
 * same length and order, since updateSelection reads both by index.
 */
package com.garbeto.aicraft.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class BottomNavView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var selectedIndex = 0
    var normalColor = Color.parseColor("#FFBABABA")
    var selectedColor = Color.parseColor("#FFFFFFFF")


    /**
     * Receives the tapped index; its Boolean result is not read here.
     */
    internal var onItemSelectedListener: ((Int) -> Boolean)? = null

    private val itemViews = mutableListOf<LinearLayout>()

    private var menuItems: List<MenuItem2> = listOf()

    init {
        orientation = HORIZONTAL
        setBackgroundColor(Color.TRANSPARENT)
        // 6dp converted to pixels by screen density.
        elevation = 6f * context.resources.displayMetrics.density
        gravity = Gravity.CENTER
    }

    fun setMenu(items: List<MenuItem2>) {
        menuItems = items

        removeAllViews()
        itemViews.clear()

        items.forEachIndexed { index, item ->
            val itemLayout = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER
                // Width 0 with weight 1 gives every item an equal share of the bar.
                layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                setPadding(0, dpToPx(4), 0, dpToPx(4))
                isClickable = true
                isFocusable = true
                setOnClickListener(BottomNavItemClickListener(this@BottomNavView, item, index))
            }

            val icon = ImageView(context).apply {
                setImageResource(item.iconRes)
                layoutParams = LayoutParams(dpToPx(24), dpToPx(24))
            }

            val label = TextView(context).apply {
                text = item.title
                setTextColor(normalColor)
                textSize = 11f
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    topMargin = dpToPx(2)
                }
            }

            itemLayout.addView(icon)
            itemLayout.addView(label)

            itemViews.add(itemLayout)
            addView(itemLayout)
        }

        // Re-applies the previous selection to the new views; if that index is past the end of the
        // new list, no item is highlighted.
        updateSelection(selectedIndex)
    }

    fun setOnItemSelectedListener(callback: (Int) -> Boolean) {
        onItemSelectedListener = callback
    }

    /**
     * Updates the visuals only when the index changes but notifies the listener every time, so
     * re-selecting the current item still fires it.
     */
    private fun selectItem(item: MenuItem2, index: Int) {
        if (selectedIndex != index) {
            selectedIndex = index
            updateSelection(index)
        }
        onItemSelectedListener?.invoke(index)
    }

    /**
     * Sets the selection without calling the listener. It relies on each item layout holding the
     * icon at child 0 and the label at child 1.
     */
    fun updateSelection(index: Int) {
        selectedIndex = index
        itemViews.forEachIndexed { i, layout ->
            val icon = layout.getChildAt(0) as ImageView
            val textView = layout.getChildAt(1) as TextView
            val item = menuItems[i]

            if (i == index) {
                textView.setTextColor(selectedColor)
                icon.setImageResource(item.selectedIconRes)
            } else {
                textView.setTextColor(normalColor)
                icon.setImageResource(item.iconRes)
            }
        }
    }


    /**
     * Truncates toward zero, e.g. 4dp at density 2.75 gives 11px.
     */
    private fun dpToPx(dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()

}
