/*
 * Stateless singleton purchase state. Compare it by identity through INSTANCE.
 */
package com.garbeto.aicraft.ui.personal.vip;

public final class BuyVipCancelledState extends BuyVipUiState {
    public static final BuyVipCancelledState INSTANCE = new BuyVipCancelledState();
}
