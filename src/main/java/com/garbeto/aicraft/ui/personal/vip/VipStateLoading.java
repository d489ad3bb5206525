/*
 * VipState subtype carrying no data, with a single static INSTANCE.
 */
package com.garbeto.aicraft.ui.personal.vip;

public final class VipStateLoading extends VipState {
    public static final VipStateLoading INSTANCE = new VipStateLoading();
}
