/*
 * Describes one banner entry; every field is nullable, and only icon and iconTitle have defaults
 * (null).
 */
package com.garbeto.aicraft.ui.personal.data

import androidx.annotation.Keep

@Keep
data class BannerItem(
    val id: Int?,
    val url:String?,
    val imgVideo:Int?,
    val mainTitle:String?,
    val deputyTitle:String?,
    val icon: String? = null,
    val iconTitle: String? = null
)
