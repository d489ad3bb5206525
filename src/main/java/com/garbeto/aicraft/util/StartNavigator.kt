package com.garbeto.aicraft.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.garbeto.aicraft.model.create.PlayItem
import com.garbeto.aicraft.model.templates.TemplatePageId
import com.garbeto.aicraft.ui.make.AiGenerateActivity2
import com.garbeto.aicraft.ui.templates.TemplateActivity
import com.garbeto.aicraft.ui.startup.login.LoginRepository
import com.garbeto.aicraft.ui.startup.login.ui.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts the screens that several places open: the login screen, and the template pages.
 */
class StartNavigator(val loginRepo: LoginRepository) {

    /**
     * One-key login first (OneKeyLoginJob exchanges its token); where it can't be used, its token
     * listener opens LoginActivity instead.
     */
    fun goLogin(context: Context) {
        OneKeyLoginHelper.getInstance().init(context) { token ->
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch { OneKeyLoginJob(this@StartNavigator, token, scope, context).execute() }
        }
    }

    /** The template page's arguments: dantu pages add their layout as edge and noList. */
    fun templatePageArgs(templatePageId: TemplatePageId, templateId: Int, classId: Int?, className: String?): Bundle =
        Bundle().apply {
            putInt("templateId", templateId)
            putString("classId", classId?.toString())
            className?.let { putString("typeName", it) }
            if (templatePageId == TemplatePageId.SHUANGTU) {
                putString("template_page", "shuangtu")
            } else {
                putString("template_page", "dantu")
                putBoolean("edge", templatePageId != TemplatePageId.DANTU_FILL_NOLIST)
                putBoolean("noList", templatePageId != TemplatePageId.DANTU_EDGE_LIST)
            }
        }

    /** Opens the single- or double-photo page of a template in TemplateActivity. */
    fun openTemplatePage(context: Context, templatePageId: TemplatePageId, templateId: Int, classId: Int?, className: String?) {
        context.startActivity(Intent(context, TemplateActivity::class.java).apply {
            putExtras(templatePageArgs(templatePageId, templateId, classId, className))
            if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    /** Opens the template list of a class in TemplateActivity. */
    fun openTemplateList(context: Context, classId: Int?, className: String?) {
        context.startActivity(Intent(context, TemplateActivity::class.java).apply {
            putExtra("template_page", "template_list")
            putExtra("templateClass", classId ?: 0)
            className?.let { putExtra("typeName", it) }
            if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    /**
     * Routes a play-list item like a banner: its template, its AI tool (login first), its
     * template class, or the VIP page. [from] labels where the tool or VIP page was opened from.
     */
    fun handleItemClick(item: PlayItem, context: Context, from: String) {
        val templateId = item.templateId
        val consumeType = item.consumeType
        val classId = item.classId
        val otherId = item.otherId
        when {
            templateId != null && templateId > -1 ->
                openTemplatePage(context, item.templatePageId, templateId, classId, item.className ?: "未知")
            consumeType != null && consumeType > -1 -> {
                if (!loginRepo.isLoggedIn()) {
                    goLogin(context)
                } else when (consumeType) {
                    2 -> AiGenerateActivity2.startImageToVideo(context, "", "", from)
                    3 -> AiGenerateActivity2.startTextToVideo(context)
                    4 -> AiGenerateActivity2.startAiDraw(context, "", "", from)
                    8 -> AiGenerateActivity2.startActivity(context)
                }
            }
            classId != null && classId > -1 -> openTemplateList(context, classId, item.className)
            otherId == 1 -> if (loginRepo.isLoggedIn()) AppUtil.openVipPage(context, false, null, from) else goLogin(context)
        }
    }

    fun startLogin(context: Context) {
        context.startActivity(Intent(context, LoginActivity::class.java).apply {
            if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }
}
