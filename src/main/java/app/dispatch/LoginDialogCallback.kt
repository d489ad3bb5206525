package app.dispatch

import com.garbeto.aicraft.ui.startup.login.ui.LoginActivity
import com.garbeto.aicraft.ui.startup.login.ui.SubmitProtocolDialog

/**
 * Runs once the WeChat login request has been sent: tells the login screen's view model, whose
 * uiEvent then shows the "logging in" dialog. kind 16: host is the LoginActivity; 17: host is the
 * SubmitProtocolDialog.
 */
class LoginDialogCallback(
    private val host: Any,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            16 -> (host as LoginActivity).loginViewModel.onEventWechatLogin()
            else -> (host as SubmitProtocolDialog).viewModel.onEventWechatLogin()
        }
    }
}
