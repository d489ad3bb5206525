/*
 * Turns a two-argument key function into a per-index key by passing the item at that index.
 */
package com.garbeto.aicraft.ui.personal.vip

class ProductListKeyLambda(
    val key: (Int, Any?) -> Any,
    val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
