/*
 * Abstract base of the data-free action values IdleUiAction and LoadingUiAction.
 */
package com.garbeto.aicraft.viewmodel;

public abstract class MainUiAction {
}
