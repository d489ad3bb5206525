/*
 * Holds the result of asking for a verification code; a non-null error is shown as a toast on the
 * login screen.
 */
package com.garbeto.aicraft.ui.startup.login.ui

data class VerifyCodeResult(
    val codeSend: Boolean,
    val error: String?
)
