/*
 * Groups unrelated single-argument functions in one class, with kind picking which one runs. Each
 * case casts p1 to the type it expects, so a wrong argument throws ClassCastException. Kinds 0 to
 * 12 have their own cases; any other kind expects a placement scope and returns Unit.
 */
package com.garbeto.aicraft.ui.make.video

import android.content.Context
import android.view.TextureView
import android.view.ViewGroup
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.debug.internal.DebugProbesImpl

/** Stateless function objects; [kind] selects which one is run. */
class MultiCaseLambda(val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        // Clears the reference image of the UI state
        0 -> {
            val d = p1 as VideoUiState
            // Keeps pageType, passes null as the second constructor argument and sets referenceImg
            // to an empty string.
            d.copy(d.pageType, null, referenceImg = "")
        }
        1 -> {
            (p1 as SemanticsPropertyReceiver).contentDescription = "OTP Code Input"
            Unit
        }
        // Formats a byte as two hex digits
        2 -> {
            val b = p1 as Byte
            // A byte of 10 gives "0a"; a negative byte such as -1 has 256 added by the formatter
            // and gives "ff".
            java.lang.String.format("%02x", b)
        }
        3 -> {
            val ctx = p1 as Context
            // The two -1 values are MATCH_PARENT, so the new view fills its parent in both
            // directions.
            TextureView(ctx).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }
        }
        4 -> {
            val s = p1 as Sequence<*>
            s.iterator()
        }
        5 -> {
            val a = p1 as IndexedValue<*>
            a.value
        }
        6 -> {
            // Returns a Boolean that is true only when the argument is null.
            p1 == null
        }
        7 -> {
            CoroutineDispatcher.Key.a(p1 as kotlin.coroutines.g)
        }
        8 -> {
            ExecutorCoroutineDispatcher.Key.a(p1 as kotlin.coroutines.g)
        }
        9 -> {
            val owner = p1 as DebugProbesImpl.CoroutineOwner<*>
            DebugProbesImpl.b(owner)
        }
        10 -> {
            val entry = p1 as okio.internal.g
            com.google.gson.internal.b.f(entry.a)
        }
        11 -> {
            p1 as okio.internal.g
            true
        }
        12 -> {
            p1 as Int
        }
        else -> {
            p1 as Placeable.PlacementScope
            Unit
        }
    }

}
