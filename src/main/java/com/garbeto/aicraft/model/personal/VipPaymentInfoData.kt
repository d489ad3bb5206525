/*
 * Bundles banner data, membership packages, a title, a flag and an optional special item.
 */
package com.garbeto.aicraft.model.personal

import androidx.annotation.Keep

@Keep
data class VipPaymentInfoData(
    val banner: VipBannerData,
    val items: MutableList<MembershipPackage>,
    val bannerTitle: BannerTitle,
    val choseVipBook: Boolean,
    val specialItem : SpecialItem?
)
