/*
 * Wraps one mutable Int so code can hold it by reference and change its value.
 */
package androidx.compose.runtime.internal

internal class IntRef(var element: Int = 0) {
    override fun toString(): String = "IntRef(element = $element)@${hashCode().toString(16)}"
}
