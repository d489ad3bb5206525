/*
 * Packs many one-argument callbacks into one class: target is the value captured when the callback
 * is created, kind picks the branch, and invoke combines the call's argument with target. Branches
 * 0, 2 and 4 fill a DescriptorBuilder for polymorphic, singleton and triple serializers. Branches
 * 1 and 3 format one descriptor element as "name: serialName". The others update navigation, font,
 * snapshot, UI state or dialog objects, format collection entries as text, adapt a Producer or
 * SuspendAction, or complete a CompletableFuture. Because target is stored untyped, a wrong
 * pairing of kind and target fails only when invoke runs, at the cast.
 */
package app.dispatch

import functions.ComponentFactory
import functions.Producer
import functions.SuspendAction

import serializers.GeneratedDescriptor
import serializers.SingletonSerializer
import serializers.TripleTypeSerializer
import serializers.TypeNameSerializer

import descriptors.DescriptorBuilder
import descriptors.DescriptorImpl
import descriptors.DescriptorKinds

import builders.SerialDescriptorBuilders

import labels.LabeledItem

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.PlatformFontVariationSettings_androidKt
import androidx.compose.ui.unit.Density
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.internal.NavGraphImpl
import androidx.paging.compose.LazyPagingItems

import com.garbeto.aicraft.model.BaseResp
import com.garbeto.aicraft.model.inspiration.HomeItemUI
import com.garbeto.aicraft.ui.make.GeneratingDialogFragment
import com.garbeto.aicraft.ui.make.PointChargeDialog
import com.garbeto.aicraft.ui.startup.login.LoginViewModel
import com.garbeto.aicraft.viewmodel.MainViewModel
import com.garbeto.aicraft.viewmodel.ViewState

import dev.chrisbanes.haze.E_2

import java.io.IOException
import java.util.concurrent.CompletableFuture

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.future.FutureKt

import effects.NavigationBarRestorer

// Single-argument function whose behaviour is selected by [kind]; [target] is the captured value.
class SwitchFunction(@JvmField val target: Any?, @JvmField val kind: Int) : ComponentFactory {

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val buildSerialDescriptor = o as DescriptorBuilder
                // The polymorphic descriptor gets two elements in this order: "type", described by
                // the type-name serializer, then "value".
                DescriptorBuilder.element(buildSerialDescriptor, "type", TypeNameSerializer.descriptor)
                val polymorphic = target as PolymorphicTypeSerializer
                // The value element's serial name places the text returned for the base class
                // inside Polymorphic<...>, and its kind is polymorphic with no type parameters.
                DescriptorBuilder.element(
                    buildSerialDescriptor,
                    "value", SerialDescriptorBuilders.buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<${(polymorphic.baseClass as kotlin.jvm.internal.d).c()}>",
                        DescriptorKinds.polymorphic, arrayOf(),
                        SaverSwitchFunction(3)
                    )
                )
                // Annotations are assigned after both elements are added, so the built descriptor
                // carries the serializer's own annotations.
                buildSerialDescriptor.annotations = polymorphic.annotations

                Unit
            }

            1 -> {
                // The index reads both elementNames and elementDescriptors, so it must be in range
                // for both; for example, element 0 named "id" whose descriptor's serial name is
                // "kotlin.Int" gives "id: kotlin.Int".
                val i = o as Int
                (target as DescriptorImpl).elementNames[i] + ": " + target.elementDescriptors[i].serialName
            }

            2 -> {
                val buildSerialDescriptor = o as DescriptorBuilder
                buildSerialDescriptor.annotations = (target as SingletonSerializer).annotations
                Unit
            }

            3 -> {
                val i = o as Int
                val elementSerializers0 = (target as GeneratedDescriptor)
                // Uses the same format as kind 1, but reads the element descriptor through
                // getElementDescriptor.
                elementSerializers0.elementNames[i] + ": " + elementSerializers0.getElementDescriptor(i).serialName
            }

            4 -> {
                val buildSerialDescriptor = o as DescriptorBuilder
                val elementSerializers0 = target as TripleTypeSerializer
                // Element names and their order follow the three components: first, second, third,
                // each described by its own serializer's descriptor.
                DescriptorBuilder.element(buildSerialDescriptor, "first", elementSerializers0.firstSerializer.descriptor)
                DescriptorBuilder.element(buildSerialDescriptor, "second", elementSerializers0.secondSerializer.descriptor)
                DescriptorBuilder.element(buildSerialDescriptor, "third", elementSerializers0.thirdSerializer.descriptor)

                Unit
            }

            5 -> {
                SnapshotStateObserver.c(target as SnapshotStateObserver, o)
            }

            6 -> {
                val setting = o as FontVariation.Setting
                PlatformFontVariationSettings_androidKt.a(target as Density, setting)
            }

            7 -> {
                val id = o as String
                // Ref.ObjectRef is a mutable holder captured from the creating scope; the helper
                // receives the holder itself, not a snapshot of its current value.
                NavGraphNavigator.c(target as Ref.ObjectRef<*>, id)
            }

            8 -> {
                val entry = o as NavBackStackEntry
                FragmentNavigator.i(target as FragmentNavigator, entry)
            }

            9 -> {
                val destination = o as NavDestination
                // target is passed uncast, so the helper decides what it accepts.
                NavGraphImpl.b(target, destination)
            }

            10 -> {
                // The exception is not inspected; any IOException only sets l on target to true.
                val t = o as IOException
                (target as coil3.disk.d).l = true
                Unit
            }

            11 -> {
                val at = o as LabeledItem
                // A shared counter numbers the labels: the post-increment uses the current value
                // and then raises it, so a counter starting at 0 gives "0:a", then "1:b" on the
                // next call.
                val index = target as Ref.IntRef
                "${index.element++}:${at.label()}"
            }

            12 -> {
                // Each call overwrites the state's value with the argument, which triggers
                // whatever reads that state.
                val it = o as String
                (target as MutableState<String>).value = it

                Unit
            }

            13 -> {
                // Paging item key: the item's id, or the index while the item is not loaded
                val index = o as Int
                // A loaded item of a type other than HomeItemUI makes the cast throw; for example,
                // a loaded item at index 5 with id "x" gives key "x", and an unloaded one gives 5.
                val it1 = target as LazyPagingItems<*>
                (it1.get(index) as HomeItemUI?)?.id ?: index
            }

            14 -> {
                (target as GeneratingDialogFragment).dismiss()

                Unit
            }

            15 -> {
                (target as PointChargeDialog).dismiss()

                Unit
            }

            16 -> {
                // The nullable cast accepts null as well as an Int, and either one is handed to
                // the view model.
                val it = o as Int?
                LoginViewModel.onIntValue(target as LoginViewModel, it)
            }

            17 -> {
                val state = o as ViewState
                // The captured response goes first and the incoming state second.
                MainViewModel.mergeResponse(target as BaseResp<*>, state)
            }

            18 -> {
                (o as DrawScope).drawLayer((target as E_2).g)

                Unit
            }

            19 -> {
                // Identity check against the collection itself, so a collection that contains
                // itself prints "(this Collection)" for that element instead of recursing into its
                // own toString.
                val value = if (o === (target as AbstractCollection<*>)) "(this Collection)" else o.toString()
                value
            }
            20 -> {
                val ent = o as Map.Entry<*, *>
                val g0 = target as AbstractMap<*, *>
                // Key and value are each compared by identity with the map, so an entry that holds
                // the map prints "(this Map)" in that place; for example, key "a" with value 1
                // gives "a=1".
                val key = if (ent.key === g0) "(this Map)" else ent.key.toString()
                val value = if (ent.value !== g0) ent.value.toString() else "(this Map)"
                "$key=$value"
            }

            // The argument is ignored; the captured Producer runs and its result is returned.
            21 -> {
                (target as Producer).invoke()
            }

            22 -> {
                // The IndexedValue is split into index and item for the two-argument action, whose
                // result must be a Boolean or the cast throws.
                val entry = o as IndexedValue<*>
                val index = entry.index
                val item = entry.value
                (target as SuspendAction).invoke(index, item) as Boolean
            }

            23 -> {
                val index = o as Int
                (target as kotlin.text.n).a(index)

            }

            24 -> {
                // The cast allows a null Throwable, so both success and failure completions reach
                // the helper with the captured future.
                FutureKt.a(target as CompletableFuture<*>, o as Throwable?)

            }

            else -> NavigationBarRestorer.blackNavigationBar(target as FragmentActivity)
        }
    }
}
