/*
 * A flat value record for one template entry, made of number, text and TemplatePageId fields.
 */
package com.garbeto.aicraft.model.templates

import androidx.annotation.Keep

/**
 * Only gusBlurUrl defaults to null, so every other nullable field must still be passed explicitly.
 */
@Keep
data class TemplateInfoDataV2DoubleItem(
    val balance: Int,
    val bgiImgVideo: Int,
    val bgiUrl: String,
    val coverImgVideo: Int,
    val coverPath: String,
    val templateId: Int,
    val templateName: String,
    val templatePageApi: Int,
    val templatePageId: TemplatePageId,
    val info: String?,
    val advisePop: String,
    val showOneUrl: String,
    val showTwoUrl: String,
    val descOneUrl: String?,
    val descTwoUrl: String?,
val uploadImgInfo: String?,
val gusBlurUrl: String? = null
)
