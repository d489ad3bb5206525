/*
 * Describes one list entry with name, type and URLs; only playing is non-null, defaulting to true.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import androidx.annotation.Keep

@Keep
data class BgmListItem(
    val id: Int?,
    val name: String?,
    val typeId: Int?,
    val typeName: String?,
    val bgiUrl: String?,
    val url: String?,
    val urlPath: String?,
    val playing: Boolean = true
    )
