/*
 * Handles the two open-VIP clicks, and the order of the constructor arguments picks the branch.
 */
package com.garbeto.aicraft.ui.personal.vip

// type 0 toggles the protocol selection; type 1 handles the open-VIP button.
class OpenVipClickAction private constructor(
  private val type: Int,
  private val state: VipUiState,
  private val fragment: OpenVipFragment,
) : Function0<Unit> {
  constructor(fragment: OpenVipFragment, state: VipUiState) : this(0, state, fragment)

  constructor(state: VipUiState, fragment: OpenVipFragment) : this(1, state, fragment)

  override fun invoke() {
    when (type) {
      // Type 0 writes a state whose protocolSelected is the inverse of the flag in the captured
      // state.
      0 ->       fragment.viewModel.updateUiState(VipSectionLambda(state, 3) as (VipUiState) -> VipUiState)
      else       ->       {
        // Purchase is gated in order: protocol agreement through the dialog, then login, then
        // buyAndJoin.
        if (!state.protocolSelected) {
          MemberShipProtocolDialog(fragment.viewModel).show(fragment.childFragmentManager,
              "membership_protocol")
        } else {
          if (!fragment.isLoggedIn) {
            fragment.startUtil.goLogin(fragment.requireContext())
          } else {
            fragment.viewModel.buyAndJoin(fragment.requireActivity())
          }
        }
      }
    }
  }
}
