/*
 * Field-free BuyVipUiState subclass, used only through its single INSTANCE.
 */
package com.garbeto.aicraft.ui.personal.vip;

public final class BuyVipErrorState extends BuyVipUiState {
    public static final BuyVipErrorState INSTANCE = new BuyVipErrorState();
}
