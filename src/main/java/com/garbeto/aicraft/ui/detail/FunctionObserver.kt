/*
 * Adapts a (T) -> Any? lambda into a LiveData Observer and forwards each value to it. equals and
 * hashCode follow the wrapped function, so any Observer-and-FunctionAdapter with the same delegate
 * counts as equal.
 */
package com.garbeto.aicraft.ui.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val callback: ((T) -> Any?), private val kind: Int) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        callback.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = callback

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) callback == other.getFunctionDelegate() else false

    override fun hashCode(): Int = callback.hashCode()
}
