/*
 * Empty VipState subtype whose static INSTANCE is built during class initialization.
 */
package com.garbeto.aicraft.ui.personal.vip;

public final class VipStateNone extends VipState {
    public static final VipStateNone INSTANCE = new VipStateNone();
}
