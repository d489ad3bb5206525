/*
 * Runs one of three UI actions chosen by the fixed type, reading owner, state and input
 * differently in each branch. The casts are unchecked, so a caller must pair each type with
 * matching objects or a ClassCastException follows.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// type 0: scrolls the banner pager to a page, 1: buys points once the protocol is agreed,
// otherwise: content of the opened-VIP user list.
class BannerSectionLambda(
  private val owner: Any?,
  private val state: Any?,
  private val type: Int,
) : Function1<Any?, Unit> {
  override fun invoke(
    input: Any?,
  ) {
    when (type) {
      0 -> {
        // Type 0 takes input as the target page index and scrolls in owner's coroutine scope,
        // because animateScrollToPage suspends.
        val page = input as Int
        val pagerState = state as PagerState
        (owner as CoroutineScope).launch { pagerState.animateScrollToPage(page) }
      }
      1 -> {
        // The agreement flag is read fresh from the State on each call, so a later toggle takes
        // effect without a new lambda.
        if (!((state as State<*>).value as PointUiState).isAgreePri) {
          ToastUtils.showShort("\u8bf7\u540c\u610f\u300a\u4ed8\u8d39\u670d\u52a1\u534f\u8bae\u300b")
        } else {
          val activity = owner as BuyPointActivity
          activity.viewModel.buyPay(activity)
        }
      }
      else -> {
        val scope = input as LazyListScope
        val userHeadData = owner as List<*>
        val item = VipOpenedUserItem(userHeadData, state as MutableIntState)
        scope.items(userHeadData.size) { index -> item(this, index) }
      }
    }
  }
}
