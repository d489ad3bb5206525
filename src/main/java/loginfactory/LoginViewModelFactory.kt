/*
 * Lets ViewModelProvider create a LoginViewModel from the repository and API service passed in, so
 * that view model can take constructor arguments.
 */
package loginfactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garbeto.aicraft.api.LoginApiService
import com.garbeto.aicraft.ui.startup.login.LoginRepository
import com.garbeto.aicraft.ui.startup.login.LoginViewModel

class LoginViewModelFactory(
    val loginRepo: LoginRepository,
    val loginApiService: LoginApiService
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes for LoginViewModel or any of its supertypes, so asking for
        // ViewModel::class.java also yields a LoginViewModel. Any other class throws.
        @Suppress("UNCHECKED_CAST")
        if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            return LoginViewModel(loginRepo, loginApiService) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
