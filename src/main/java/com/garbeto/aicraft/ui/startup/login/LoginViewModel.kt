/*
 * Runs the phone-login screen: it checks the form, sends SMS codes with a 60-second resend
 * countdown, logs in with phone plus code or with a one-key token, and hands off to WeChat. Form
 * checks update loginFormState and the cached isPhoneValid flag. Together with countDown, that
 * flag decides isCodeButtonEnabled. Network calls run in viewModelScope, mark the inherited
 * loading state LOADING then FINISHED, and turn error bodies and thrown exceptions into smsResult
 * or loginResult messages. uiEvent has no replay, so an event emitted while nothing collects it is
 * lost.
 */
package com.garbeto.aicraft.ui.startup.login

import analytics.Analytics
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.garbeto.aicraft.R
import com.garbeto.aicraft.api.LoginApiService
import com.garbeto.aicraft.model.LoadState
import com.garbeto.aicraft.model.login.LoginResp
import com.garbeto.aicraft.model.login.VerifyCodeResp
import com.garbeto.aicraft.ui.base.BaseViewModel
import com.garbeto.aicraft.ui.startup.login.ui.LoggedInUserView
import com.garbeto.aicraft.ui.startup.login.ui.LoginResult
import com.garbeto.aicraft.ui.startup.login.ui.VerifyCodeResult
import com.garbeto.aicraft.util.OneKeyLoginHelper
import com.garbeto.aicraft.util.WechatAuthHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.ConnectException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.Response

@HiltViewModel
class LoginViewModel @Inject constructor(
    val loginRepository: LoginRepository,
    val loginApi: LoginApiService,
) : BaseViewModel() {

    private val _loginForm = MutableLiveData<LoginFormState>()
    val loginFormState: LiveData<LoginFormState> = _loginForm
    /**
     * Holds the seconds left before a new code may be requested. It stays null until the first
     * code is sent, and checkCodeButtonState reads null as 0.
     */
    private val _countDown = MutableLiveData<Int>()
    val countDown: LiveData<Int> = _countDown
    /**
     * This is recomputed on every countDown tick through the source added in init. It is also
     * recomputed directly from loginDataChanged, because isPhoneValid is a plain field that the
     * mediator cannot watch.
     */
    private val _isCodeButtonEnabled = MediatorLiveData<Boolean>()
    val isCodeButtonEnabled: LiveData<Boolean> = _isCodeButtonEnabled
    /**
     * A copy of the last phone check, kept so checkCodeButtonState can read it synchronously
     * without waiting for the posted form state.
     */
    private var isPhoneValid = false

    private val _smsResult = MutableLiveData<VerifyCodeResult>()
    val smsResult: LiveData<VerifyCodeResult> = _smsResult

    private val _loginResult = MutableLiveData<LoginResult>()
    val loginResult: LiveData<LoginResult> = _loginResult

    private val _uiEvent = MutableSharedFlow<LoginUiState>()
    val uiEvent: SharedFlow<LoginUiState> = _uiEvent.asSharedFlow()

    companion object {
        private const val TAG = "LoginViewModel"
    }

    init {
        // 使用 Lambda 表达式监听倒计时变化
        _isCodeButtonEnabled.addSource(countDown) {
            checkCodeButtonState()
        }
    }

    // 抽离出的状态判断逻辑
    private fun checkCodeButtonState() {
        val currentPhoneValid = isPhoneValid
        // Example: at tick 59 the button stays off; once 0 is set, it turns on if the phone is
        // valid.
        val notInCountdown = (_countDown.value ?: 0) <= 0

        // 只有 手机号合法 AND 不在倒计时中 -> 按钮才亮
        _isCodeButtonEnabled.value = currentPhoneValid && notInCountdown
    }

    /**
     * Both phone login and one-key login end here, so both report the "phone" analytics event on
     * success. On failure, the error body is parsed as LoginResp JSON and its msg becomes the
     * error.
     */
    private fun handleLoginResp(response: Response<LoginResp>) {
        Log.i(TAG, "handleLoginResp ")
        if (response.isSuccessful) {
            response.body()?.let {
                _loginResult.postValue(LoginResult(success = LoggedInUserView(it.data.uid, it.data.username, it.data.avatar)))
            }
            Analytics.reportLogin("phone")
        } else {
            response.errorBody()?.also {
                val resp = Gson().fromJson(it.string(), LoginResp::class.java)
                _loginResult.postValue(LoginResult(errorMsg = resp.msg))
            }

        }
    }

    fun loginDataChanged(phoneNum: String, smsCode: String, isUserProtocolAgreed: Boolean) {
        // Inside apply, the bare property names refer to the new form state. The qualified line
        // copies the phone result into this view model's field.
        val result = LoginFormState().apply {
            isPhoneValid = isPhoneNumValid(phoneNum)
            this@LoginViewModel.isPhoneValid = isPhoneValid
            isCodeValid = isSmsCodeValid(smsCode)
            this.isUserProtocolAgreed = isUserProtocolAgreed
        }

        // postValue is delivered later, but the cached field is already set, so the button check
        // below sees the new phone result.
        _loginForm.postValue(result)

        // 当手机号变化时，重新检查按钮状态
        checkCodeButtonState()
    }

    // 判断手机号是否正确
    private fun isPhoneNumValid(phoneNum: String): Boolean {
        // Example: "12345678901" passes. "1234567890a" fails on the letter, and an empty string
        // fails on length.
        return TextUtils.isDigitsOnly(phoneNum) && phoneNum.length == 11
    }

    // 判断验证码是否正确
    private fun isSmsCodeValid(smsCode: String): Boolean {
        // Exactly four digits, so "12345" or "12a4" fail.
        return TextUtils.isDigitsOnly(smsCode) && smsCode.length == 4
    }

    // login request and response handle
    private suspend fun loginInternal(phoneNum: String, smsCode: String) {
        val response = loginRepository.login(phoneNum, smsCode)
        handleLoginResp(response)
    }

    fun oneKeyLogin(token: String) {
        Log.i(TAG, "oneKeyLogin")
        // Unlike login, this shows no loading state; failures are logged and posted as a login error.
        viewModelScope.launch {
            try {
                val response = loginRepository.oneKeyLogin(token)
                handleLoginResp(response)
            } catch (e: Exception) {
                LogUtils.e(e)
                val err = if (e is ConnectException || e is UnknownHostException || e is HttpException) "当前无可用网络" else e.message.orEmpty()
                _loginResult.postValue(LoginResult(errorMsg = err))
            }
        }
    }

    // sendVerifyCode request and response handle
    private suspend fun sendVerifyCodeInternal(phoneNum: String) {
        // The countdown starts only after a successful response, so a rejected request leaves the
        // button enabled.
        val response = loginApi.getLoginVerifyCode(phoneNum)
        if (response.isSuccessful) {
            startCountDown()
            _smsResult.postValue(VerifyCodeResult(codeSend = true, StringUtils.getString(R.string.code_send_success)))
        } else {
            val resp = Gson().fromJson(response.errorBody()?.string(), VerifyCodeResp::class.java)
            _smsResult.postValue(VerifyCodeResult(codeSend = false, resp.msg))
        }
    }

    private fun startCountDown() {
        viewModelScope.launch {
            // Sets 60 values, from 59 down to 0, one per second. Setting value directly works
            // because viewModelScope runs on the main thread.
            for (i in 59 downTo 0) {
                _countDown.value = i
                delay(1_000)
            }
        }
    }

    fun agreeAndLogin(phoneNum: String, smsCode: String) {
        // If no form state exists yet, this stays null and nothing is posted, but the login below
        // still runs.
        _loginForm.value = _loginForm.value?.apply {
            this.isUserProtocolAgreed = true
        }
        login(phoneNum, smsCode)
    }


    /**
     * The helper calls back with a token, which goes straight into oneKeyLogin.
     */
    fun initOneKeyLogin(context: Context) {
        OneKeyLoginHelper.getInstance().init(context) { token -> oneKeyLogin(token) }
    }

    fun login(phoneNum: String, verifyCode: String) {
        if (!hasInternetConnection()) {
            // The no-network message goes to smsResult, not loginResult, so the screen shows it
            // through its SMS observer.
            _smsResult.postValue(VerifyCodeResult(codeSend = false, "当前无可用网络"))
            return
        }
        viewModelScope.launch {
            // The finally block posts FINISHED after both success and failure, so the loading
            // indicator always clears.
            _loadingState.postValue(LoadState.LOADING)
            try {
                loginInternal(phoneNum, verifyCode)
            } catch (e: Exception) {
                LogUtils.e(e)
                // Connection, DNS and HTTP exceptions map to the fixed network message. Any other
                // exception uses its own message, or an empty string if it has none.
                val err = if (e is ConnectException || e is UnknownHostException || e is HttpException) "当前无可用网络" else e.message.orEmpty()
                // 返回 失败的登陆结果
                _loginResult.postValue(LoginResult(errorMsg = err))
            } finally {
                _loadingState.postValue(LoadState.FINISHED)
            }
        }
    }


    fun sendVerifyCode(phoneNum: String) {
        if (!hasInternetConnection()) {
            _smsResult.postValue(VerifyCodeResult(codeSend = false, "当前无可用网络"))
            return
        }
        viewModelScope.launch {
            _loadingState.postValue(LoadState.LOADING)
            try {
                sendVerifyCodeInternal(phoneNum)
            } catch (e: Exception) {
                LogUtils.e(e)
                val err = if (e is ConnectException || e is UnknownHostException || e is HttpException) "当前无可用网络" else e.message.orEmpty()
                _smsResult.postValue(VerifyCodeResult(codeSend = false, err))
            } finally {
                _loadingState.postValue(LoadState.FINISHED)
            }
        }
    }

    fun onEventWechatLogin() {
        viewModelScope.launch {
            // Tells the screen, which must be collecting, to start the WeChat flow. The event
            // carries no data.
            _uiEvent.emit(LoginUiStateEmpty.INSTANCE)
        }
    }

    fun wechatLogin(context: Context, onSend: () -> Unit) {
        // If the app is missing, the user sees a toast and no auth request is sent. Otherwise
        // onSend goes to the helper.
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            ToastUtils.showShort("未安装微信")
            return
        }

        WechatAuthHelper.sendWechatAuth(onSend)
    }

}
