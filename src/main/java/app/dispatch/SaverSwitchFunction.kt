/*
 * Packs a family of one-argument operations into one class, with kind choosing the branch that
 * invoke runs. Branches 0 and 1 look up a serializer for a KClass and fall back to a polymorphic
 * serializer when the class qualifies; branch 1 also wraps the result as nullable. Branches 2 and
 * 3 accept a DescriptorBuilder and leave it unchanged, so they serve as empty builder callbacks.
 * The remaining branches forward the argument to a snapshot, annotation, paragraph or saver helper
 * and return its result.
 */
package app.dispatch

import serializers.TypeChecks

import descriptors.DescriptorBuilder

import lookup.SerializerLookup

import wrappers.NullableSerializers

import androidx.compose.runtime.snapshots.GlobalSnapshot
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.AnnotatedStringKt
import androidx.compose.ui.text.MultiParagraphKt
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.text.SaversKt

import functions.ComponentFactory

import kotlin.reflect.KClass

// Single-argument function whose behaviour is selected by [kind].
class SaverSwitchFunction(@JvmField val kind: Int) : ComponentFactory {

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> { // serializer for the class, or a polymorphic one where that applies
                val subclass = o as KClass<*>
                // Lookup order matters: a registered serializer wins, and
                // PolymorphicTypeSerializer is built only when the lookup finds nothing and
                // TypeChecks accepts the class; otherwise the result is null.
                SerializerLookup.lookupSerializer(subclass)
                    ?: subclass.takeIf { TypeChecks.isPolymorphicCandidate(it) }?.let { PolymorphicTypeSerializer(it) }
                    ?: null
            }

            // Uses the same order as branch 0, but applies nullable to whichever serializer was
            // found; when both steps fail, null is returned without wrapping.
            1 -> { // same lookup, wrapped as nullable
                val subclass = o as KClass<*>
                (SerializerLookup.lookupSerializer(subclass)
                    ?: subclass.takeIf { TypeChecks.isPolymorphicCandidate(it) }?.let { PolymorphicTypeSerializer(it) })
                    ?.let { NullableSerializers.nullable(it) }
            }

            // The cast still runs, so an argument that is not a builder throws even though nothing
            // is configured.
            2 -> {
                o as DescriptorBuilder
                Unit
            }

            3 -> {
                // SwitchFunction kind 0 passes SaverSwitchFunction(3) as the builder for its inner
                // polymorphic descriptor, so that descriptor gets no elements.
                o as DescriptorBuilder
                Unit

            }

            4 -> {
                // Unlike its neighbours, this branch passes the argument uncast, which leaves any
                // type check to the helper.
                GlobalSnapshot.a(o)
            }

            5 -> {
                SnapshotKt.d(o as SnapshotIdSet)
            }

            6 -> {
                AnnotatedStringKt.c(o as AnnotatedString.Annotation)
            }

            7 -> {
                MultiParagraphKt.a(o as ParagraphInfo)
            }

            8 -> {
                // From here to the end, every branch passes the raw argument to a SaversKt helper
                // and returns that helper's result unchanged.
                SaversKt.y(o)
            }

            9 -> {
                SaversKt.F(o)
            }

            10 -> {
                SaversKt.v(o)
            }

            11 -> {
                SaversKt.o(o)
            }

            12 -> {
                SaversKt.m(o)
            }

            13 -> {
                SaversKt.N(o)
            }

            14 -> {
                SaversKt.d(o)
            }

            15 -> {
                SaversKt.M(o)
            }

            16 -> {
                SaversKt.i(o)
            }

            17 -> {
                SaversKt.I(o)
            }

            18 -> {
                SaversKt.K(o)
            }

            19 -> {
                SaversKt.C(o)
            }

            20 -> {
                SaversKt.h(o)
            }

            21 -> {
                SaversKt.r(o)
            }

            22 -> {
                SaversKt.x(o)
            }

            23 -> {
                SaversKt.t(o)
            }

            24 -> {
                SaversKt.s(o)
            }

            25 -> {
                SaversKt.R(o)
            }

            26 -> {
                SaversKt.z(o)
            }

            27 -> {
                SaversKt.H(o)
            }

            28 -> {
                SaversKt.f(o)
            }

            else -> {
                // Any kind above 28 or below 0 ends here.
                SaversKt.q(o)
            }
        }
    }
}
