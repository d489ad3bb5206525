/*
 * Gives every list index a null content type after reading its item.
 */
package com.garbeto.aicraft.ui.personal.vip

class ProductListContentTypeLambda(
    val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
