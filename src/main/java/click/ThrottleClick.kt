package click

import androidx.compose.foundation.clickable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.garbeto.aicraft.widgets.ThrottledAction
import kotlin.jvm.internal.Ref

/** A click that runs onClick at most once per intervalMillis; taps in between are dropped. */
fun Modifier.throttleClick(intervalMillis: Long, onClick: () -> Unit): Modifier = composed {
    val lastInvoked = remember { Ref.LongRef() }
    clickable(onClick = ThrottledAction(lastInvoked, intervalMillis, onClick))
}
