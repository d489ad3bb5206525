/*
 * Routes the home page's clicks as a no-argument function object, so each click can be handed to
 * the UI as a plain callback. The value of kind decides how fragment and payload are cast and
 * read. For banner and template-class clicks, teenager limit mode is checked first and shows a
 * toast instead of acting. A recommended-template pick closes the dialog and passes the pager's
 * current page on. None of the casts are checked, so callers must pair each kind with the matching
 * fragment and payload types, or invoke throws ClassCastException.
 */
package com.garbeto.aicraft.ui.home

import androidx.compose.foundation.pager.PagerState
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.model.home.HomeBanner
import com.garbeto.aicraft.model.home.HomeTemplates
import com.garbeto.aicraft.ui.make.AiGenerateActivity2
import com.garbeto.aicraft.util.AppUtil

/** [kind] 0 handles a banner click, 1 a template class click, any other value a recommended template pick. */
class HomeClickHandler(
    val fragment: Fragment,
    val payload: Any?,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val home = fragment as HomeFragment
                // Teenager limit mode blocks every banner target, including the login and VIP
                // paths below.
                if (NgaiApp.instance.isTeenagerLimitModeOn()) {
                    home.showMinorModeToast()
                } else {
                    val banner = payload as HomeBanner
                    val templateId = banner.templateId
                    val consumeType = banner.consumeType
                    val fixterId = banner.other
                    val classId = banner.classId

                    // The first field that is non-null and above -1 wins, in this order:
                    // templateId, consumeType, classId, other. For example, a banner with
                    // templateId 5 and classId 3 opens template page 5, and its classId is never
                    // used. A banner with all four fields null or negative does nothing.
                    when {
                        templateId != null && templateId > -1 -> {
                            // A null className is replaced with a fixed label before the template
                            // page opens.
                            home.startUtil.openTemplatePage(
                                home.requireContext(),
                                banner.templatePageId,
                                templateId,
                                classId,
                                banner.className ?: "未知"
                            )
                        }
                        consumeType != null && consumeType > -1 -> {
                            // Values 2, 3 and 4 go straight to the fragment's creation entry
                            // points. Only value 8 checks login first, and any other value shows
                            // an unsupported-type toast.
                            when (consumeType) {
                                2 -> home.onImageToVideoClick()
                                3 -> home.onTextToVideoClick()
                                4 -> home.onAiDrawClick()
                                8 -> with(home.startUtil) {
                                    // This reads the nullable context rather than calling
                                    // requireContext, so a click on a detached fragment is
                                    // silently dropped instead of throwing.
                                    val context = home.context
                                    if (context != null) {
                                        // The analytics event is reported only for logged-in
                                        // users, just before the activity starts. A logged-out
                                        // click goes to login and records nothing.
                                        if (!loginRepo.isLoggedIn()) {
                                            goLogin(context)
                                        } else {
                                            with(AppUtil) {
                                                context.reportEvent(
                                                    "Um_Event_Click_HomePage",
                                                    "首页_对口型视频"
                                                )
                                            }
                                            AiGenerateActivity2.startActivity(context)
                                        }
                                    }
                                }
                                else -> ToastUtils.showShort("暂不支持的consumeType类型")
                            }
                        }
                        // This branch is reached only when templateId and consumeType are both
                        // null or negative. It opens the class's template list with the banner's
                        // className, which may be null.
                        classId != null && classId > -1 -> {
                            home.startUtil.openTemplateList(home.requireContext(), classId, banner.className)
                        }
                        // The value comes from banner.other. Only 1 is handled: it opens the VIP
                        // page for logged-in users and login otherwise.
                        fixterId != null && fixterId > -1 -> {
                            when (fixterId) {
                                1 -> with(home.startUtil) {
                                    val context = home.context
                                    if (context != null) {
                                        if (loginRepo.isLoggedIn()) {
                                            AppUtil.openVipPage(
                                                context,
                                                false,
                                                null,
                                                "首页_开通会员banner"
                                            )
                                        } else {
                                            goLogin(context)
                                        }
                                    }
                                }

                                else -> ToastUtils.showShort("暂不支持的other类型")
                            }
                        }
                    }
                }
            }

            // A template class click opens that class's list with no login check, only the
            // teenager mode check.
            1 -> {
                val home = fragment as HomeFragment
                if (NgaiApp.instance.isTeenagerLimitModeOn()) {
                    home.showMinorModeToast()
                } else {
                    val templates = payload as HomeTemplates
                    home.startUtil.openTemplateList(
                        home.requireContext(),
                        templates.classId,
                        templates.className
                    )
                }
            }

            else -> {
                // The payload for this kind is the dialog pager's PagerState.
                val dialog = fragment as HomeRecommendTempleDialog
                dialog.dismiss()
                // The dialog is dismissed before the callback runs. If viewModel is null, the pick
                // only closes the dialog.
                dialog.viewModel?.invoke((payload as PagerState).currentPage)
            }
        }
    }
}
