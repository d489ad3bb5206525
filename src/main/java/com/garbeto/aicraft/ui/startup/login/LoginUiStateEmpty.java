/*
 * Login UI state with no fields, exposed as the shared INSTANCE.
 */
package com.garbeto.aicraft.ui.startup.login;

public final class LoginUiStateEmpty extends LoginUiState {

    public static final LoginUiStateEmpty INSTANCE = new LoginUiStateEmpty();
}
