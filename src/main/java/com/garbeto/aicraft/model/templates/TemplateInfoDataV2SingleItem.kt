/*
 * Holds one template's fields as plain values; when Gson fills it, templatePageId goes through
 * TemplatePageIdDeserializer, so an unknown id becomes DANTU_EDGE_LIST.
 */
package com.garbeto.aicraft.model.templates

import androidx.annotation.Keep

@Keep
data class TemplateInfoDataV2SingleItem(
    val balance: Int,
    val bgiImgVideo: Int,
    val bgiUrl: String,
    val coverImgVideo: Int,
    val coverPath: String,
    val templateId: Int,
    val templateName: String,
    val templatePageApi: Int,
    val templatePageId: TemplatePageId,
    val info: String,
    val advisePop: String,
    val vipImg: String?,
    val uploadImgInfo: String?,
    val gusBlurUrl: String? = null,
    val icon: String? = null
)
