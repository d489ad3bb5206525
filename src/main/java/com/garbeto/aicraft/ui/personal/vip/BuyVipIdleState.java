/*
 * Singleton purchase state without fields. Use INSTANCE rather than new instances.
 */
package com.garbeto.aicraft.ui.personal.vip;

public final class BuyVipIdleState extends BuyVipUiState {
    public static final BuyVipIdleState INSTANCE = new BuyVipIdleState();
}
