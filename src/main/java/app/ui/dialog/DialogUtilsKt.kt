/*
 * Shared Compose and platform helpers. A bottom sheet–style dialog slides its content up and back
 * down. A reflective reader for Android system properties returns "" on any failure. Clamping and
 * integer-progression helpers throw IllegalArgumentException on empty ranges or non-positive
 * steps. An extension starts the feedback screen for a given id. The top-level vars hold
 * process-wide state.
 */
package app.ui.dialog

import android.content.ContextWrapper
import android.content.Intent
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.garbeto.aicraft.ui.setttings.FeedBackActivity
import cynelor.DialogTransitionContent

var isInitialized = false

/**
 * Volatile so that a value written on one thread is seen by readers on others.
 */
@Volatile
var cachedAdId: String? = null

@Volatile
var cachedAndroidId: String? = null

var lastShownTime = -1L

var isRegistered = false

var isDismissed = false

var isEnabled = false

@Composable
fun CustomBottomDialog(
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    // An offset of the full height (it) starts the content just below its final place, so it
    // slides up over 300 ms. The exit transition mirrors this downward.
    val enterTransition = slideInVertically(
        animationSpec = tween(300),
        initialOffsetY = { it }
    )

    val exitTransition = slideOutVertically(
        animationSpec = tween(300),
        targetOffsetY = { it }
    )

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        DialogTransitionContent(
            enterTransition = enterTransition,
            exitTransition = exitTransition,
            content = content
        )()
    }
}

fun getSystemProperty(key: String): String {
    var value = ""
    try {
        val clazz = Class.forName("android.os.SystemProperties")
        // Calls the static SystemProperties.get(key, default) by reflection with default "". The
        // receiver is ignored for a static call. Any failure, such as a missing class or method or
        // a security error, leaves the result "".
        value = clazz.getMethod("get", String::class.java, String::class.java).invoke(clazz, key, "") as String
    } catch (e: Exception) {
        // property not readable; fall back to ""
    }
    return value
}

fun coerceAtLeast(number: Float, minimumValue: Float): Float =
    if (number < minimumValue) minimumValue else number

fun coerceAtLeast(number: Long): Long =
    if (number < 0L) 0L else number
fun coerceAtMost(number: Float, maximumValue: Float): Float =
    if (number > maximumValue) maximumValue else number

/**
 * Each bounded overload checks the bounds first. For example, coerceIn(7.5, 0.0, 5.0) returns 5.0,
 * and coerceIn(1, 5, 0) throws.
 */
fun coerceIn(number: Double, minimumValue: Double, maximumValue: Double): Double {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return if (number < minimumValue) minimumValue else if (number > maximumValue) maximumValue else number
}

fun coerceIn(number: Float, minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return if (number < minimumValue) minimumValue else if (number > maximumValue) maximumValue else number
}
fun coerceIn(number: Int, minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return if (number < minimumValue) minimumValue else if (number > maximumValue) maximumValue else number
}
fun coerceIn(number: Int, range: IntRange): Int {
    if ((range as Any) is ClosedFloatingPointRange<*>) {
        return coerceIn(number, (range as Any) as ClosedFloatingPointRange<Int>)
    }
    // Empty means start > endInclusive. For example, 5..1 throws, and coerceIn(9, 0..4) returns 4.
    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    return if (number < range.start) range.start else if (number > range.endInclusive) range.endInclusive else number
}

fun coerceIn(number: Long, minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return if (number < minimumValue) minimumValue else if (number > maximumValue) maximumValue else number
}
fun <T : Comparable<T>> coerceIn(number: T, range: ClosedFloatingPointRange<T>): T {
    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    return when {
        // Each bound is tested in both directions, so only a value strictly below start (or
        // strictly above endInclusive) is replaced. The range's own lessThanOrEquals decides the
        // ordering. For example, 5 in 1.0..3.0 returns 3.0.
        range.lessThanOrEquals(number, range.start) && !range.lessThanOrEquals(range.start, number) -> range.start
        range.lessThanOrEquals(range.endInclusive, number) && !range.lessThanOrEquals(number, range.endInclusive) -> range.endInclusive
        else -> number
    }
}

/**
 * With both bounds set, a null number throws a NullPointerException at number!!. With only one
 * bound, only that side is checked, and with neither, number is returned unchanged, even if null.
 */
fun coerceIn(number: Int?, minimumValue: Int?, maximumValue: Int?): Int? {
    if (minimumValue !== null && maximumValue !== null) {
        if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
        if (number!! < minimumValue) return minimumValue
        if (number > maximumValue) return maximumValue
    } else {
        if (minimumValue !== null && number!! < minimumValue) return minimumValue
        if (maximumValue !== null && number!! > maximumValue) return maximumValue
    }
    return number
}

fun ContextWrapper.openFeedback(createId: String) {
    // The extras are type = 1 and the given createId. They start FeedBackActivity from this
    // context.
    val intent = Intent(this, FeedBackActivity::class.java)
    intent.putExtra("type", 1)
    intent.putExtra("createId", createId)
    this.startActivity(intent)
}

/**
 * Starts at range.last, not endInclusive, so the result covers the same elements. For example,
 * 1..9 step 3 has last 7 and reverses to 7, 4, 1.
 */
fun reversed(range: IntRange): IntProgression {
    val step = -range.step
    return IntProgression.fromClosedRange(range.last, range.first, step)
}

fun step(step: Int, range: IntRange): IntProgression {
    if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
    // Keeps the original direction: a descending range gets a negative step. For example, step(2,
    // 1..6) yields 1, 3, 5, and fromClosedRange recomputes the last element.
    val signedStep = if (range.step <= 0) -step else step
    return IntProgression.fromClosedRange(range.first, range.last, signedStep)
}

fun until(from: Int, to: Int): IntRange {
    // Int.MIN_VALUE - 1 would overflow to Int.MAX_VALUE, so that case returns empty. Otherwise
    // until(0, 5) is 0..4.
    if (to <= Int.MIN_VALUE) {
        return IntRange.EMPTY
    }
    return IntRange(from, to - 1)
}
