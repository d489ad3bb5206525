package com.garbeto.aicraft.ui.setttings.data

import androidx.annotation.Keep

/**
 * One page of balance records, with the balance the user holds now.
 */
@Keep
class PointRecordList(
    val currentBalance: Int,
    val detailPage: DetailPage,
) {
    @Keep
    class DetailPage(val list: List<PointRecordItem>)
}
