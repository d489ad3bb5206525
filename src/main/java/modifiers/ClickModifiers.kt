package modifiers

import androidx.compose.foundation.clickable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.garbeto.aicraft.widgets.ThrottledAction
import kotlin.jvm.internal.Ref

/** Clickable that ignores taps coming within [intervalMillis] of the last accepted one. */
fun Modifier.throttleClickable(intervalMillis: Long = 500L, onClick: () -> Unit): Modifier = composed {
    val lastClick = remember { Ref.LongRef() }
    clickable(onClick = ThrottledAction(lastClick, intervalMillis, onClick))
}
