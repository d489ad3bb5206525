/*
 * Field-free singleton state subclass. Equality is by reference to INSTANCE.
 */
package com.garbeto.aicraft.ui.personal.vip;

public final class BuyVipSuccessState extends BuyVipUiState {
    public static final BuyVipSuccessState INSTANCE = new BuyVipSuccessState();
}
