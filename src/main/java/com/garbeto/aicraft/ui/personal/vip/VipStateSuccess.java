/*
 * VipState subtype holding no data; one INSTANCE is kept in a static field.
 */
package com.garbeto.aicraft.ui.personal.vip;

public final class VipStateSuccess extends VipState {
    public static final VipStateSuccess INSTANCE = new VipStateSuccess();
}
