package ext

import androidx.compose.foundation.clickable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.garbeto.aicraft.widgets.ThrottledAction
import kotlin.jvm.internal.Ref

/**
 * clickable that drops taps coming within 500 ms of the last accepted one.
 */
fun Modifier.debounceClickable(onClick: () -> Unit): Modifier = composed {
    val lastClick = remember { Ref.LongRef() }
    clickable(onClick = ThrottledAction(lastClick, 500L, onClick))
}
