/*
 * Two-argument function that picks one of three static helpers by kind. first and second are fixed
 * when the object is built, while p1 and p2 come with each call. All four are cast and passed on,
 * and the helper's result is returned.
 */
package androidx.compose.runtime

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.savedstate.serialization.SavedStateConfiguration
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.g
import kotlin.jvm.internal.Ref

class d(
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?) =
        when (kind) {
            0 -> {
                ComposerKt.b(
                    first as RememberManager,
                    second as SlotWriter,
                    p1 as Int,
                    p2
                )
            }

            1 -> {
                SerializableSaverKt.b(
                    first as M1.b<Any>,
                    second as SavedStateConfiguration,
                    p1 as SaverScope,
                    p2
                )
            }

            else -> {
                // Any kind other than 0 or 1 reaches this branch. It expects p1 to be Unit and p2
                // to be a context element.
                CombinedContext.b(
                    first as Array<kotlin.coroutines.i>,
                    second as Ref.IntRef,
                    p1 as Unit,
                    p2 as g
                )
            }
        }

}
