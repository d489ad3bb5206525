/*
 * Abstract base type for login UI states. It has no members.
 */
package com.garbeto.aicraft.ui.startup.login;

public abstract class LoginUiState {
}
