/*
 * Empty base type for the events of the AI draw screen.
 */
package com.garbeto.aicraft.ui.make.aidraw;

public abstract class AiDrawUiEvent {
}
