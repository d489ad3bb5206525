/*
 * Stateless singleton subtype of BuyVipUiState, shared through its INSTANCE field.
 */
package com.garbeto.aicraft.ui.personal.vip;

public final class VipUiStateEmpty extends BuyVipUiState {
    public static final VipUiStateEmpty INSTANCE = new VipUiStateEmpty();
}
