/*
 * Holds one music style record; every field is nullable, and @Keep shields the class from code
 * shrinking.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import androidx.annotation.Keep

@Keep
data class ItemMusicStyle(
    val createTime: Long?,
    val id: Int?,
    val name: String?,
    val bgiUrl: String?,
)
