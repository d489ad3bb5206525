/*
 * Holds one shared MainUiAction value in the static instance field.
 */
package com.garbeto.aicraft.viewmodel;

public final class IdleUiAction extends MainUiAction {
    public static final IdleUiAction instance = new IdleUiAction();
}
