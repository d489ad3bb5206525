package com.garbeto.aicraft.ui.startup.login.ui

/**
 * Authentication result: success or error message.
 */
data class LoginResult(
    val success: LoggedInUserView? = null,
    val errorMsg: String? = null
)
