package com.garbeto.aicraft.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives each row of the list a click handler when it is attached; the handler gets the row's
 * adapter position at the time of the click and the row view.
 */
class ChildAttachStateListener(
    private val recyclerView: RecyclerView,
    private val onItemClick: (Int, View) -> Unit
) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
        view.setOnClickListener {
            val position = recyclerView.getChildAdapterPosition(view)
            if (position != RecyclerView.NO_POSITION) {
                onItemClick(position, view)
            }
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        view.setOnClickListener(null)
    }
}
