/*
 * Handles taps from two kinds of list through one function object, and what each constructor
 * argument holds depends on modelIndex. With modelIndex 0 it stores the tapped index in the shared
 * selection state, reports a click event for the current make type and shows the inspiration
 * bottom sheet. With any other modelIndex, index picks the action: 1 opens the single-creation
 * detail screen, and any other value opens the full-screen creation browser over the whole list.
 */
package com.garbeto.aicraft.ui.make.video

import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.MutableState
import com.garbeto.aicraft.model.generate.CreativeInspiration
import com.garbeto.aicraft.model.generate.MakeType
import com.garbeto.aicraft.model.inspiration.HomeItemUI
import com.garbeto.aicraft.model.personal.CreationsInView
import com.garbeto.aicraft.ui.personal.MyBaseFragment
import com.garbeto.aicraft.ui.personal.mycreations.MyCreationDetailActivity
import com.garbeto.aicraft.util.AppUtil
import s0.PrefsStore
import kotlin.math.ceil

/**
 * Click action: with [modelIndex] 0 it selects the clicked creative inspiration and opens
 * [CreativeInspireBottomDialog]; otherwise it opens the detail page of a creation.
 */
class CreativeClickAction(val index: Int, val modelIndex: Int, val model: Any?, val pageType: Any?, val reference: Any?) : () -> Unit {

    override fun invoke() {
        // In this branch model is the fragment, pageType is the tapped inspiration and reference
        // is the selection state; a caller that passes them in another order gets a
        // ClassCastException.
        if (modelIndex == 0) {
            @Suppress("UNCHECKED_CAST")
            (reference as MutableState<Int>).value = index
            val fragment = model as VideoGenerateFragment
            val makeType = fragment.makeType
            // The analytics label depends on the fragment's make type; other make types report
            // nothing but still open the dialog.
            if (makeType == MakeType.TYPE_WORD_2_VIDEO) {
                with(AppUtil) { (fragment.context as ContextWrapper?).reportTxtToVideoClick("文生视频_创意灵感") }
            } else if (makeType == MakeType.TYPE_IMG_2_VIDEO) {
                with(AppUtil) { (fragment.context as ContextWrapper?).reportPicToVideoClick("图生视频_创意灵感") }
            }
            // The dialog gets only the inspiration id and is hosted by the fragment's child
            // fragment manager under a fixed tag.
            CreativeInspireBottomDialog(
                (pageType as CreativeInspiration).id
            ).show(fragment.childFragmentManager, "creative_inspire")
        } else {
            // In this branch model is the tapped creation, pageType is the hosting fragment and
            // reference is the full creation list.
            val creationsInView = model as CreationsInView
            val fragment = pageType as MyBaseFragment
            if (index == 1) {
                // Creations with status 2 or 0 do nothing; any other status opens the detail
                // screen with id, cover and error message as extras.
                if (creationsInView.status != 2 && creationsInView.status != 0) {
                    val context = fragment.requireContext()
                    val intent = Intent(context, MyCreationDetailActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("ID", creationsInView.id)
                    bundle.putString("coverImg", creationsInView.coverImg)
                    bundle.putString("failedMsg", creationsInView.errMsg)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
            } else {
                // The whole list is converted, not just the tapped item, so the browser can move
                // through it; with 31 entries the page count below is ceil(31 / 15.0) = 3, with 30
                // it is 2, and an empty list gives 0.
                val onFullScreen = ArrayList<HomeItemUI>()
                @Suppress("UNCHECKED_CAST")
                for (next in reference as List<CreationsInView?>) {
                    onFullScreen.add(
                        HomeItemUI(
                            next!!.id, next.coverImg, next.title,
                            "", next.imgVideo, ""
                        )
                    )
                }
                // Pages of 15 items each
                PrefsStore.startCreationDetail(
                    fragment.requireContext(),
                    ArrayList(onFullScreen),
                    HomeItemUI(
                        creationsInView.id,
                        creationsInView.coverImg,
                        creationsInView.title, "",
                        creationsInView.imgVideo, ""
                    ),
                    4002,
                    ceil(
                        (reference.size.toDouble() / 15.0)
                    ).toInt()
                )
            }
        }
    }
}
