/*
 * Handles taps on creation actions, and type picks one of two paths. Type 0 expects target to be a
 * CreationDetailFragment and data to be a CreationDetailData or null. For signed-in users it opens
 * AI drawing with the description and the first describeImg entry. Any other type expects target
 * to be an AiGenerateActivity2 and data to be a String or null. It shows a popup of four
 * generation options and rotates the activity's arrow. A target or data of another type fails with
 * ClassCastException at its cast.
 */
package com.garbeto.aicraft.ui.detail

import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ConvertUtils
import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.detail.CreationDetailData
import com.garbeto.aicraft.ui.make.AiGenerateActivity2
import com.garbeto.aicraft.ui.make.DismissRotateListener
import com.garbeto.aicraft.ui.make.PopupMenuClickListener
import com.garbeto.aicraft.util.AppUtil.reportDetailedWorkClick

class CreationActionClickListener(
    private val type: Int,
    private val description: String?,
    private val target: Any,
    private val data: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // The tap is reported before the login check, so taps from signed-out users are
            // counted too.
            0 -> {
                ((target as CreationDetailFragment).context as ContextWrapper?).reportDetailedWorkClick(
                    "首页作品详情页_制作同款",
                    (target as CreationDetailFragment).creationId.toString()
                )
                // The cast above smart-casts target, so its members are reached directly here. The
                // early return keeps signed-out users on the login path.
                if (!target.isLoggedIn) {
                    target.context?.let {
                        target.startUtil.startLogin(it)
                    }
                    return
                }
                // Passes the first describeImg entry. A null or empty list falls back through orEmpty().
                AiGenerateActivity2.startAiDraw(
                    target.requireContext(),
                    description.orEmpty(),
                    (data as CreationDetailData?)?.describeImg?.firstOrNull().orEmpty(),
                    "首页作品详情_一键同款"
                )
            }

            else -> {
                val context = target as AiGenerateActivity2
                val inflater = LayoutInflater.from(context)
                val popupView: View = inflater.inflate(R.layout.popup_ai_type, null)
                val popupWindow = PopupWindow(
                    popupView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                // A background together with isOutsideTouchable lets a tap outside close the
                // popup, and focusable lets the popup take key events such as Back.
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                popupWindow.isFocusable = true
                popupWindow.isOutsideTouchable = true


                val image2video = popupView.findViewById<View>(R.id.image2video)
                // Each option gets the same description, data string and popupWindow and differs
                // only in the index 0 to 3, so its listener knows which option was picked.
                image2video.setOnClickListener(PopupMenuClickListener(context, description, data as String?, popupWindow, 0))
                val word2video = popupView.findViewById<View>(R.id.word2video)
                word2video.setOnClickListener(PopupMenuClickListener(context, description, data as String?, popupWindow, 1))
                val aiDraw = popupView.findViewById<View>(R.id.aiDraw)
                aiDraw.setOnClickListener(PopupMenuClickListener(context, description, data as String?, popupWindow, 2))

                val aiLipSync = popupView.findViewById<View>(R.id.aiLipSync)
                aiLipSync.setOnClickListener(PopupMenuClickListener(context, description, data as String?, popupWindow, 3))

                // 设置背景透明度变化（按下时半透明）
                ClickUtils.applyPressedViewAlpha(image2video, word2video, aiDraw)

                popupWindow.setOnDismissListener(DismissRotateListener(context))
                val arrowButton: ImageView = context.binding.arrow
                arrowButton.animate().rotation(180f).setDuration(200).start()
                // Shifts the popup by half the gap between v's width and 180dp, which centres a
                // 180dp-wide popup under v. With v 400 px wide and 180dp at 540 px, x is -70. y
                // places the popup 12dp below v.
                val x = (v.width - ConvertUtils.dp2px(180f)) / 2
                val y = ConvertUtils.dp2px(12f)
                popupWindow.showAsDropDown(v, x, y)
            }
        }
    }
}
