/*
 * Abstract base, with no members, for view state markers such as BusyState and IdleState.
 */
package com.garbeto.aicraft.ui.personal.vm;

public abstract class ViewState {
}
