/*
 * VipState subtype with no fields, reached through its static INSTANCE.
 */
package com.garbeto.aicraft.ui.personal.vip;

public final class VipStateExpired extends VipState {
    public static final VipStateExpired INSTANCE = new VipStateExpired();
}
