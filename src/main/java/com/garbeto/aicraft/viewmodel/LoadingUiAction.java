/*
 * Holds one shared MainUiAction value in the static instance field.
 */
package com.garbeto.aicraft.viewmodel;

public final class LoadingUiAction extends MainUiAction {
    public static final LoadingUiAction instance = new LoadingUiAction();
}
