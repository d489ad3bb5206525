/*
 * Stateless VipState subtype, exposed as one shared static INSTANCE object.
 */
package com.garbeto.aicraft.ui.personal.vip;

public final class VipStateCancelled extends VipState {
    public static final VipStateCancelled INSTANCE = new VipStateCancelled();
}
