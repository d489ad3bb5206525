/*
 * Page request: pageNo and pageSize are required, typeId is nullable, and sorting is ascending
 * unless set.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import androidx.annotation.Keep

@Keep
data class BgmPageListParams(
    val pageNo:Int,
    val pageSize:Int,
    val typeId:Int?,
    val isAsc:Boolean = true,
    val sortBy:String = ""
)
