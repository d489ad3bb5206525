/*
 * Submits the login form when the keyboard's Done action fires, passing the current text of both
 * fields to the view model's login. Every action returns false, so the editor still does its
 * default handling, such as closing the keyboard.
 */
package com.garbeto.aicraft.ui.startup.login.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

class LoginEditorActionListener(
    private val activity: LoginActivity,
    private val usernameField: EditText,
    private val passwordField: EditText,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.loginViewModel.login(
                usernameField.text.toString(),
                passwordField.text.toString(),
            )
            return false
        }
        return false
    }
}
