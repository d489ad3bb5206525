/*
 * Holds a style's id, title, optional remark and URL, and @Keep protects it from shrinking.
 */
package com.garbeto.aicraft.ui.make.aidraw

import androidx.annotation.Keep

@Keep
data class StyleItem(
    val id: Int,
    val styleRemark: String?,
    val title: String,
    val url: String?
)
