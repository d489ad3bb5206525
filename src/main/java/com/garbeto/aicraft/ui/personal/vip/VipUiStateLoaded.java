package com.garbeto.aicraft.ui.personal.vip;

/**
 * Stateless singleton subtype of VipUiStateBase, shared through its INSTANCE field.
 */
public final class VipUiStateLoaded extends VipUiStateBase {
    public static final VipUiStateLoaded INSTANCE = new VipUiStateLoaded();
}
