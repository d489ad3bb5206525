/*
 * Each login call passes its response through keep, which stores the body's data only when the
 * HTTP call succeeded, a body exists and the body's own code lies in 200..299. The response goes
 * back to the caller unchanged either way, so callers still see failures. isLoggedIn reads the
 * stored token, and logout wipes the store.
 */
package com.garbeto.aicraft.ui.startup.login

import com.garbeto.aicraft.api.LoginApiService
import com.garbeto.aicraft.api.OneKeyLoginParams
import com.garbeto.aicraft.model.login.LoginParams
import com.garbeto.aicraft.model.login.LoginResp
import retrofit2.Response
import unnamed.EncryptedUserDataManager

/**
 * Signs the user in through the login API and keeps the token and LoginData of a successful
 * login; the interceptors read the token from there.
 */
class LoginRepository(private val loginApi: LoginApiService) {

    /**
     * Counts as logged in only when stored login data exists and its token is non-null.
     */
    fun isLoggedIn(): Boolean = EncryptedUserDataManager.getLoginData()?.token != null

    fun logout() {
        EncryptedUserDataManager.clear()
    }

    suspend fun login(phone: String, code: String): Response<LoginResp> =
        keep(loginApi.login(LoginParams(phone, code)) as Response<LoginResp>)

    suspend fun oneKeyLogin(token: String): Response<LoginResp> =
        keep(loginApi.oneKeyLogin(OneKeyLoginParams(token)) as Response<LoginResp>)

    suspend fun uploadWxLoginCode(code: String): Response<LoginResp> =
        keep(loginApi.uploadWxLoginCode(code) as Response<LoginResp>)

    private fun keep(response: Response<LoginResp>): Response<LoginResp> {
        val body = response.body()
        // Example: HTTP 200 with a body code of 401 stores nothing, yet the response is still
        // returned.
        if (response.isSuccessful && body != null && body.code in 200..299) {
            EncryptedUserDataManager.saveLoginData(body.data)
        }
        return response
    }
}
