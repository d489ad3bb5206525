/*
 * Forwards a click on one bottom navigation item to the nav view's listener. The highlight moves
 * to index only when that listener returns true, and nothing happens when no listener is set.
 */
package com.garbeto.aicraft.widgets

import android.view.View

class BottomNavItemClickListener(
    private val navView: BottomNavView, 
    private val item: MenuItem2, 
    private val index: Int
) : View.OnClickListener {
    
    override fun onClick(view: View) {
        navView.onItemSelectedListener?.let { listener ->
            if (listener.invoke(item.id)) {
                navView.updateSelection(index)
            }
        }
    }
}
