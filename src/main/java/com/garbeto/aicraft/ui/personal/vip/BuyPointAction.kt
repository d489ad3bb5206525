package com.garbeto.aicraft.ui.personal.vip

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.garbeto.aicraft.ui.setttings.PointDetailActivity
import kotlinx.coroutines.launch

// type 0 handles a UI event, 1 reloads point info, 2 closes the screen, otherwise opens the point details.
class BuyPointAction(private val activity: BuyPointActivity, private val type: Int) : Function0<Unit> {
  /**
   * Any type other than 0, 1 or 2 opens PointDetailActivity, so no value is rejected.
   */
  override fun invoke() {
    when (type) {
      0 -> activity.lifecycleScope.launch { activity.listenUiEvent() }
      1 -> activity.viewModel.getPointInfo()
      2 -> activity.finish()
      else -> activity.startActivity(Intent(activity, PointDetailActivity::class.java))
    }
  }
}
