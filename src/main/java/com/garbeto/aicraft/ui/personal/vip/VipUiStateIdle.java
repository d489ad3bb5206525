package com.garbeto.aicraft.ui.personal.vip;

/**
 * Stateless singleton subtype of VipUiStateBase, shared through its INSTANCE field.
 */
public final class VipUiStateIdle extends VipUiStateBase {
    public static final VipUiStateIdle INSTANCE = new VipUiStateIdle();
}
