package com.garbeto.aicraft.ui.personal.vip;

/**
 * Stateless singleton subtype of VipUiStateBase, shared through its INSTANCE field.
 */
public final class VipUiStateError extends VipUiStateBase {
    public static final VipUiStateError INSTANCE = new VipUiStateError();
}
