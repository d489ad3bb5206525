package com.garbeto.aicraft.ui.personal.vip

import com.garbeto.aicraft.model.personal.SpecialItem
import com.garbeto.aicraft.widgets.GlobalPayBannerManager

// type 0 pays for the item; type 1 hands it to the global pay banner and closes the screen.
class BuyVipAction private constructor(
  private val type: Int,
  private val item: SpecialItem,
  private val activity: BuyVipActivity,
) : Function0<Unit> {
  /**
   * Argument order picks the action: activity first pays (type 0), item first goes to the banner
   * (type 1).
   */
  constructor(activity: BuyVipActivity, item: SpecialItem) : this(0, item, activity)

  constructor(item: SpecialItem, activity: BuyVipActivity) : this(1, item, activity)

  override fun invoke() {
    when (type) {
      0 ->       activity.viewModel.buyPay(activity, item.itemId, item.payWay)
      else       ->       {
        // currentItem is set before showing is raised, so showing turns true only after the item
        // is in place.
        GlobalPayBannerManager.currentItem = item
        GlobalPayBannerManager.showing = true
        activity.finish()
      }
    }
  }
}
