/*
 * Runs one of several small actions chosen by an integer kind, using a target and an argument
 * fixed when the object is built. Each branch casts both to the types it needs, so a kind paired
 * with the wrong objects throws ClassCastException when invoked. The branches build an enum
 * descriptor, forward to Compose and navigation helpers, build a single-entry map, decode an image
 * into a drawable, update view-model UI state or show dialogs, and run a callback with throttling.
 */
package app.serialization

import android.content.ContextWrapper
import android.graphics.ImageDecoder
import androidx.collection.MutableScatterSet
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.d
import app.functions.ZeroArgFunction
import com.garbeto.aicraft.model.generate.Recommend
import com.garbeto.aicraft.ui.make.aidraw.AiDrawFragment
import com.garbeto.aicraft.ui.make.video.CreativeInspireBottomDialog
import com.garbeto.aicraft.ui.templates.ImageAdviceBottomDialog
import com.garbeto.aicraft.ui.templates.dantu.DantuTemplateFragment
import com.garbeto.aicraft.ui.templates.dantu.DantuUiState
import com.garbeto.aicraft.util.AppUtil
import com.garbeto.aicraft.util.SharedValues
import frames.FrameDelaySource
import keys.ClassKey
import java.nio.Buffer
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref
import streams.StreamUtils

class SwitchAction(@JvmField val target: Any?, @JvmField val argument: Any?, @JvmField val kind: Int) : ZeroArgFunction {
    override operator fun invoke(): Any? = when (kind) {
        0 -> {
            val serializer = target as EnumTypeSerializer<*>
            val values = serializer.values
            // The descriptor is sized to the constant count, then each constant name is added in
            // the order of serializer.values.
            val descriptor: GeneratedDescriptor = EnumTypeDescriptor(argument as String, values.size)
            for (value in values) {
                descriptor.addElement(value.name, false)
            }
            descriptor
        }

        1 -> ComposerImpl.a(target as ComposerImpl, argument as MovableContentStateReference)
        2 -> Recomposer.b(target as MutableScatterSet<Any>, argument as ControlledComposition)
        3 -> CompositionErrorContextImpl.a(target as CompositionErrorContextImpl, argument)
        4 -> NavController.NavControllerNavigatorState.a(target as NavController.NavControllerNavigatorState, argument as NavBackStackEntry)
        5 -> d(target as DialogNavigator, argument as NavBackStackEntry)
        // Returns a map with exactly one entry, target to argument.
        6 -> mapOf(Pair(target as ClassKey, argument as kotlin.jvm.internal.d))
        7 -> {
            val isSampled = argument as Ref.BooleanRef
            val decoder = target as coil3.gif.b
            var imageSource = decoder.a
            // Only when decoder.c is set, the first bytes of the source are compared with two byte
            // sequences. A match on either wraps the source in FrameDelaySource before decoding.
            if (decoder.c) {
                val source = imageSource.source()
                if (source.rangeMatches(0L, coil3.gif.c_2.b) || source.rangeMatches(0L, coil3.gif.c_2.a)) {
                    imageSource = kotlin.reflect.v_2.b(StreamUtils.buffer(FrameDelaySource(imageSource.source())), imageSource.w())
                }
            }
            // use closes imageSource once decoding finishes or throws.
            imageSource.use {
                // When this helper returns null, the source is copied into memory and ImageDecoder
                // reads it from a ByteBuffer instead.
                val decoderSource = com.google.crypto.tink.shaded.protobuf.D0_2.p(imageSource, decoder.b, true)
                    ?: ImageDecoder.createSource(imageSource.source().use { input ->
                        // Reads the whole source into a direct buffer
                        input.request(Long.MAX_VALUE)
                        // request(Long.MAX_VALUE) has already pulled the whole stream into
                        // readBuffer, so its size is the total length; toInt requires that length
                        // to fit in an Int.
                        val buffer = ByteBuffer.allocateDirect(input.readBuffer().size.toInt())
                        while (!input.readBuffer().exhausted()) {
                            input.readBuffer().read(buffer)
                        }
                        (buffer as Buffer).flip()
                        buffer
                    })
                ImageDecoder.decodeDrawable(decoderSource, coil3.decode.u_2(decoder, isSampled, 1))
            }
        }

        8 -> {
            val sharedValue = SharedValues.value
            val fragment = target as AiDrawFragment
            AppUtil.reportAiDrawClick(fragment.context as ContextWrapper?, "ai绘画_推荐")
            val recommend = argument as Recommend
            // copy changes only recommend and keeps every other UI field.
            fragment.viewModel.updateUiState { it.copy(recommend = recommend) }
            Unit
        }

        9 -> {
            val dialog = target as CreativeInspireBottomDialog
            val state = argument as State<String>
            dialog.aiVideoModel.updateUiState { it.copy(prompt = state.value) }
            // The prompt is stored before the dialog closes.
            dialog.dismiss()
            Unit
        }

        10 -> {
            val state = (argument as State<DantuUiState>).value
            val fragment = target as DantuTemplateFragment
            val templateInfo = state.templateInfo
            if (templateInfo != null) {
                val templateList = templateInfo.templateList
                // A null item, such as one for an index outside the list, skips the dialog.
                val item = kotlin.collections.s_2.O(state.currentIndex, templateList)
                if (item != null) {
                    (ImageAdviceBottomDialog(item.advisePop, fun(): Any {
                            fragment.checkAdDialogAndProceed()
                            return Unit
                    }, fun(): Any {
                            fragment.replaceImageAndCheckAi()
                            fragment.checkAdDialogAndProceed()
                            return Unit
                    }).show(fragment.childFragmentManager, "advice_dialog"))
                }
            }
            Unit
        }

        11 -> {
            val fragment = target as DantuTemplateFragment
            // Logged-out users are sent to login, which only happens when a context is available.
            // Logged-in users get generation if the upload dialog is already showing; otherwise
            // the dialog is opened.
            if (!fragment.isLoggedIn()) (fragment.context?.let { fragment.startUtil.startLogin(it) })
            else if ((argument as DantuUiState).showUploadDialog) fragment.viewModel.generateByTemplate()
            else fragment.viewModel.showUploadDialog(true)
            Unit
        }

        else -> {
            val currentTimeMillis = System.currentTimeMillis()
            val lastCall = target as Ref.LongRef
            // Ignores calls made within two seconds of the previous one
            if (currentTimeMillis - lastCall.element > 2000L) {
                // Example: last call at 1000 and now 2500 gives a gap of 1500, so the call is
                // skipped; at 3100 it runs and stores 3100. A gap of exactly 2000 is also skipped.
                lastCall.element = currentTimeMillis
                (argument as ZeroArgFunction).invoke()
            }
            Unit
        }
    }
}
