/*
 * Inflates a two-button layout: cancel dismisses the dialog, and confirm runs cancelUser.
 * cancelUser calls the server in the fragment's lifecycleScope. Success logs the user out and
 * restarts the task on MainActivity. A server refusal shows its message, and an exception shows a
 * network toast.
 */
package com.garbeto.aicraft.ui.setttings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.R
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.ui.MainActivity
import com.garbeto.aicraft.ui.startup.login.LoginRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Asks once more before the account is deleted; on confirm the server deletes it, the user is
 * signed out and the app restarts on the main screen.
 */
@AndroidEntryPoint
class ConfirmDeleteDialogFragment : Hilt_ConfirmDeleteDialogFragment() {
    @Inject
    lateinit var mainApiService: MainApiService

    @Inject
    lateinit var loginRepository: LoginRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_confirm_delete, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.btn_confirm).setOnClickListener { cancelUser() }
    }

    private fun cancelUser() {
        lifecycleScope.launch {
            val response = try {
                mainApiService.cancelUser()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LogUtils.e(e)
                ToastUtils.showShort("当前无可用网络")
                return@launch
            }
            if (response.isSuccessful()) {
                // Logout happens before the activities are cleared, so MainActivity starts with
                // the user already signed out.
                loginRepository.logout()
                val activity = requireActivity()
                // finishAffinity closes this activity and every activity below it in the task, so
                // only the new MainActivity remains.
                activity.finishAffinity()
                activity.startActivity(Intent(activity, MainActivity::class.java))
            } else {
                // The server's msg is inserted into the error_with string, and the dialog stays
                // open.
                ToastUtils.showShort(getString(R.string.error_with, response.msg))
            }
        }
    }
}
