/*
 * Shared stateless BuyVipUiState value exposed as the single INSTANCE.
 */
package com.garbeto.aicraft.ui.personal.vip;

public final class BuyVipLoadingState extends BuyVipUiState {
    public static final BuyVipLoadingState INSTANCE = new BuyVipLoadingState();
}
