/*
 * ViewState subclass with no fields, offering one shared instance through INSTANCE.
 */
package com.garbeto.aicraft.ui.personal.vm;

public final class IdleState extends ViewState {
    public static final IdleState INSTANCE = new IdleState();
}
