package unnamed

import android.content.Context
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.model.login.LoginData
import com.google.gson.Gson

/**
 * Keeps the signed-in user's LoginData (and with it the token every request carries) in
 * SharedPreferences, so a login survives a restart.
 */
object EncryptedUserDataManager {
    private const val PREFS = "user_data"
    private const val KEY_LOGIN_DATA = "login_data"

    private fun prefs() = NgaiApp.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun saveLoginData(loginData: LoginData) {
        prefs().edit().putString(KEY_LOGIN_DATA, Gson().toJson(loginData)).apply()
    }

    /** Null when nobody is signed in. */
    @JvmStatic
    fun getLoginData(): LoginData? {
        val json = prefs().getString(KEY_LOGIN_DATA, null) ?: return null
        return Gson().fromJson(json, LoginData::class.java)
    }

    @JvmStatic
    fun clear() {
        prefs().edit().remove(KEY_LOGIN_DATA).apply()
    }
}
