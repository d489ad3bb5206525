/*
 * Every field is mutable and defaulted, so an instance can be filled later.
 */
package com.garbeto.aicraft.model.report

data class BuyVipReportPageParams(
    var pageType: Int = 0,
    var pageName: String? = null,
    var browseTime: String? = null,
    var moment: Int = 0,
    var lastBrowsePage: Int = 0
)
