/*
 * Packs a family of two-argument operations into one class, and the kind passed to the constructor
 * fixes which branch invoke runs, so each instance stands for one operation. Branches 0 and 1
 * build a serializer for a class from a list of type arguments, and branch 1 also wraps the result
 * as nullable. Branches 2 to 27 cast the first argument to a Compose SaverScope and the second to
 * one specific text type, then pass both to a save helper. Kind 28 and every other kind pass a
 * Media3 Player and a SurfaceView to one of two surface helpers.
 */
package app.dispatch

import functions.SuspendAction

import lookup.SerializerLookup

import wrappers.NullableSerializers

import android.view.SurfaceView

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.SaversKt
import androidx.compose.ui.text.Savers_androidKt
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.VerbatimTtsAnnotation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.TextUnit
import androidx.media3.common.Player
import androidx.media3.ui.compose.PlayerSurfaceKt

import kotlin.reflect.KClass

// Two-argument function whose behaviour is selected by [kind].
class SaverPairSwitchFunction(@JvmField val kind: Int) : SuspendAction {

    /**
     * Both arguments arrive untyped and every branch casts them with as, so a kind paired with
     * wrongly typed arguments throws at the cast instead of returning null.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        // Any kind outside 0 to 28, negative ones included, falls through to the else branch.
        return when (kind) {
            0 -> { // serializer for a class with type arguments
                val k = o as KClass<*>
                val types = o1 as List<*>
                // The type arguments are resolved to element serializers first; if that lookup
                // returns null, the !! throws before any parametrized serializer is attempted.
                val elementSerializers1 = SerializerLookup.serializersFor(kotlinx.serialization.modules.h_2.a, types, true)!!
                // ElementTypeProvider receives the same type list and the index 0, matching this
                // branch; the nullable branch below passes 1.
                SerializerLookup.parametrizedSerializer(k, elementSerializers1, ElementTypeProvider(types, 0))
            }

            1 -> { // same, wrapped as nullable
                val k = o as KClass<*>
                val types = o1 as List<*>
                val elementSerializers1 = SerializerLookup.serializersFor(kotlinx.serialization.modules.h_2.a, types, true)!!
                val kKSerializer1 = SerializerLookup.parametrizedSerializer(k, elementSerializers1, ElementTypeProvider(types, 1))
                // Only a non-null serializer is wrapped; when parametrizedSerializer returns null,
                // this branch returns null as well.
                kKSerializer1?.let(NullableSerializers::nullable)
            }

            // Branches 2 through 27 share one shape: the first argument must be a SaverScope, the
            // second a value of the named type, and the helper's result is returned unchanged.
            2 -> {
                SaversKt.l(o as SaverScope, o1 as AnnotatedString)
            }

            3 -> {
                SaversKt.p(o as SaverScope, o1 as TextDecoration)
            }

            4 -> {
                SaversKt.Q(o as SaverScope, o1 as TextGeometricTransform)
            }

            5 -> {
                SaversKt.J(o as SaverScope, o1 as TextIndent)
            }

            6 -> {
                SaversKt.g(o as SaverScope, o1 as FontWeight)
            }

            7 -> {
                SaversKt.A(o as SaverScope, o1 as LinkAnnotation.Url)
            }

            8 -> {
                SaversKt.B(o as SaverScope, o1 as BaselineShift)
            }

            9 -> {
                // The cast is only to List<*>, so the element types are not checked here.
                SaversKt.c(o as SaverScope, o1 as List<*>)
            }

            10 -> {
                SaversKt.E(o as SaverScope, o1 as TextRange)
            }

            11 -> {
                SaversKt.k(o as SaverScope, o1 as Shadow)
            }

            12 -> {
                SaversKt.b(o as SaverScope, o1 as TextUnit)
            }

            13 -> {
                SaversKt.j(o as SaverScope, o1 as Offset)
            }

            14 -> {
                SaversKt.O(o as SaverScope, o1 as LocaleList)
            }

            15 -> {
                SaversKt.a(o as SaverScope, o1 as Locale)
            }

            16 -> {
                SaversKt.w(o as SaverScope, o1 as LineHeightStyle)
            }

            17 -> {
                // Range<*> likewise leaves the range's item type unchecked.
                SaversKt.u(o as SaverScope, o1 as AnnotatedString.Range<*>)
            }

            18 -> {
                SaversKt.P(o as SaverScope, o1 as LinkAnnotation.Clickable)
            }

            19 -> {
                SaversKt.D(o as SaverScope, o1 as VerbatimTtsAnnotation)
            }

            20 -> {
                SaversKt.e(o as SaverScope, o1 as UrlAnnotation)
            }

            21 -> {
                SaversKt.n(o as SaverScope, o1 as ParagraphStyle)
            }

            22 -> {
                SaversKt.G(o as SaverScope, o1 as SpanStyle)
            }

            23 -> {
                SaversKt.L(o as SaverScope, o1 as TextLinkStyles)
            }

            24 -> {
                // Branches 24 to 26 call the Android-specific saver helpers rather than the common
                // ones.
                Savers_androidKt.d(o as SaverScope, o1 as PlatformParagraphStyle)
            }

            25 -> {
                Savers_androidKt.b(o as SaverScope, o1 as LineBreak)
            }

            26 -> {
                Savers_androidKt.f(o as SaverScope, o1 as TextMotion)
            }

            27 -> {
                // This helper is reached as a static member of TextFieldValue itself, not through
                // SaversKt.
                TextFieldValue.a(o as SaverScope, o1 as TextFieldValue)
            }

            28 -> {
                // Kind 28 and the else branch take the same argument types and differ only in
                // which surface helper runs.
                PlayerSurfaceKt.e(o as Player, o1 as SurfaceView)

            }

            else -> {
                // Every kind not listed above reaches this call, not only 29.
                PlayerSurfaceKt.b(o as Player, o1 as SurfaceView)
            }
        }
    }
}
