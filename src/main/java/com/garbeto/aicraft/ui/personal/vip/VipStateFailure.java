/*
 * VipState subtype with no fields; INSTANCE is created when the class is initialized.
 */
package com.garbeto.aicraft.ui.personal.vip;

public final class VipStateFailure extends VipState {
    public static final VipStateFailure INSTANCE = new VipStateFailure();
}
