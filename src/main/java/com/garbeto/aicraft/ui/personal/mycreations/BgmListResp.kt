/*
 * Wraps one page of BgmListItem entries; list is required, while pages and total may be null.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import androidx.annotation.Keep

@Keep
data class BgmListResp(
    val list:List<BgmListItem>,
    val pages:Int?,
    val total:Int?
)
