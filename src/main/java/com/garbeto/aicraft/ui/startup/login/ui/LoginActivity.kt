/*
 * Runs the login screen: phone and SMS code login, a one-key login block shown only when the
 * verify environment check reports it available, and WeChat login through a dialog. onCreate must
 * inflate the binding and create the view model before attaching any listener, because text,
 * checkbox and click handlers all feed the view model through onLoginInputChanged. The view model
 * answers through LiveData for form validity, loading, SMS results, login results and the code
 * countdown, and through a uiEvent flow that opens the WeChat dialog. WeChat outcomes arrive as
 * local broadcasts, which close that dialog and, on success, end the screen with RESULT_OK.
 */
package com.garbeto.aicraft.ui.startup.login.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.R
import com.garbeto.aicraft.api.LoginApiService
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.model.LoadState
import com.garbeto.aicraft.ui.startup.login.LoginUiStateEmpty
import com.garbeto.aicraft.ui.startup.login.LoginViewModel
import com.garbeto.aicraft.util.AppUtil
import com.garbeto.aicraft.util.TextChangedWatcher
import com.garbeto.aicraft.widgets.LoadingDialog
import com.umeng.umverify.UMVerifyHelper

import databinding.ActivityLoginBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import loginfactory.LoginViewModelFactory
import verify.OneKeyEnvListener

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginActivity:Hilt_LoginActivity(){
    /**
     * Assigned in onCreate before any observer or listener is attached, and every one of them
     * depends on it.
     */
    lateinit var loginViewModel:LoginViewModel
    
    lateinit var binding:ActivityLoginBinding

    @Inject
    lateinit var mainApiService:MainApiService

    @Inject
    lateinit var loginApi:LoginApiService

    /**
     * One dialog instance serves every LOADING phase, shown under the tag loginWaitingDialog.
     */
    val loadingDialog =LoadingDialog()
    /**
     * Kept as a single instance so the broadcast receivers dismiss the same dialog the uiEvent
     * collector showed. The isAdded checks cover broadcasts that arrive while it is not showing.
     */
    private val wechatLoginDialog=WechatLoginDialogFragment();

    /**
     * Registered for action_wechat_login_success. It closes the WeChat dialog and ends the screen
     * with RESULT_OK, the same result a successful phone code login produces.
     */
    private val wechatLoginSuccedReceiver =object:BroadcastReceiver(){
        override fun onReceive(context:Context,intent:Intent){
            try {
                if (wechatLoginDialog.isAdded) {
                    wechatLoginDialog.dismiss()
                }
                setResult(RESULT_OK)
                finish()
            } catch (e:Exception) {
                // An exception from dismissing or finishing is only logged.
                LogUtils.e(e)
            }
        }
    }

    /**
     * Registered under both action_wechat_login_failed and action_wechat_fetch_code_failed. It
     * only closes the dialog, so the user stays here and can retry.
     */
    private val wechatLoginFailedReceiver =object:BroadcastReceiver(){
        override fun onReceive(context:Context,intent:Intent){
            try {
                if (wechatLoginDialog.isAdded) {
                    wechatLoginDialog.dismiss()
                }
            } catch (e:Exception) {
                LogUtils.e(e)
            }
        }
    }

    override fun onCreate(savedInstanceState:Bundle?){
        super.onCreate(savedInstanceState)
        binding=ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.hintInfo.typeface=Typeface.create(Typeface.DEFAULT,300,false)
        binding.userProtocol.typeface=Typeface.create(Typeface.DEFAULT,300,false)
        // Both buttons start disabled, and the loginFormState observer enables them once the input
        // is valid.
        binding.loginButton.isEnabled=false
        binding.tvCodeButton.isEnabled=false

        //协议
        @Suppress("DEPRECATION") val htmlString =
            Html.fromHtml(getString(R.string.login_user_protocal),Html.FROM_HTML_MODE_LEGACY)
        binding.userProtocol.text=htmlString

        // 检查一键登录环境是否可用
        AppUtil.getAppConfig()
        // The one-key login block is visible only when the listener reports the environment as
        // available, and is hidden otherwise.
        UMVerifyHelper.getInstance(this, OneKeyEnvListener { available ->
            binding.oneKeyLoginContainer.visibility = if (available) View.VISIBLE else View.GONE
        }).checkEnvAvailable(2)

        val viewModelFactory=LoginViewModelFactory(loginRepository,loginApi)

        loginViewModel=ViewModelProvider(this,viewModelFactory)[LoginViewModel::class.java]

        val userProtocolTextView=binding.userProtocol
        // The protocol text must contain both bracketed titles. Each span starts at the index from
        // indexOf and ends 6 further on, which is a title's length including its two brackets, so
        // a title found at 7 gets the range 7 to 13. If a title were absent, indexOf would give -1
        // and setSpan would throw.
        val builder=
            SpannableStringBuilder(getString(R.string.login_user_protocal))

        // #95D8FF
        var startIndex=getString(R.string.login_user_protocal)
            .indexOf("《用户协议》")
        // 设置链接颜色
        builder.setSpan(
            ForegroundColorSpan(getColor(R.color.color_95D8FF)),
            startIndex,
            startIndex+6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        builder.setSpan(LoginActivityLinkSpan(this,0),startIndex,startIndex+6,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // startIndex is reused, so the first title's spans must be set before this overwrites it.
        startIndex=getString(R.string.login_user_protocal)
            .indexOf("《隐私政策》")
        // 设置可点击的 Span
        builder.setSpan(
            ForegroundColorSpan(getColor(R.color.color_95D8FF)),
            startIndex,
            startIndex+6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        builder.setSpan(LoginActivityLinkSpan(this,1),startIndex,startIndex+6,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置 TextView 的可点击文字
        userProtocolTextView.movementMethod=LinkMovementMethod.getInstance()
        // The builder replaces the text set from HTML, and its spans respond to taps only because
        // of the LinkMovementMethod set just above.
        userProtocolTextView.text=builder

        loginViewModel.loginFormState.observe(this@LoginActivity){data->
            // Agreement is left out here; it is checked when the button is tapped.
            binding.loginButton.isEnabled=data.isPhoneValid&&data.isCodeValid
            // tvCodeButton's enabled state is also written by the countDown and
            // isCodeButtonEnabled observers, and whichever delivers last decides it.
            binding.tvCodeButton.isEnabled=data.isPhoneValid
            // The checkbox follows the state, so it shows the agreement given in SubmitProtocolDialog.
            binding.cbUserProtocol.isChecked=data.isUserProtocolAgreed
        }

        loginViewModel.loadingState.observe(this){
            if(it==LoadState.LOADING){
                loadingDialog.show(supportFragmentManager,"loginWaitingDialog")
            }else{
                // This allows the dialog to be hidden even after the activity state has been
                // saved. postValue can drop LOADING when FINISHED follows it quickly, so the
                // dialog may never have been shown.
                if (loadingDialog.isAdded) loadingDialog.dismissAllowingStateLoss()
            }
        }
        loginViewModel.loginResult.observe(this@LoginActivity){
            // A failed login shows its message (the server's msg) and stays here for a retry.
            if(it.success==null){
                ToastUtils.showShort(it.errorMsg)
                return@observe
            }
            // Any non-null success ends the screen with RESULT_OK for the caller.
            setResult(RESULT_OK)
            finish()
        }

        loginViewModel.smsResult.observe(this){
            val model=it
            // A failed send without a message shows the fixed text; otherwise the result's text
            // (code_send_success, the server's msg or the no-network text) is shown.
            if(!model.codeSend&&model.error.isNullOrEmpty()){
                ToastUtils.showShort("验证码发送失败")
            }else{
                LoginActivityCallback(this,4).invoke(model)
            }
        }

        loginViewModel.countDown.observe(this){
            // A count above 0 means the countdown is running, so the number is shown and the
            // button is locked. The final 0 restores the label and re-enables the button.
            if(it>0){
                binding.tvCodeButton.text=it.toString()
                binding.tvCodeButton.isEnabled=false
            }else{
                binding.tvCodeButton.isEnabled=true
                binding.tvCodeButton.text=getString(R.string.get_verify_code)
            }
        }

        // Lets the view model lock or unlock the code button directly, outside both form
        // validation and the countdown.
        loginViewModel.isCodeButtonEnabled.observe(this){
            binding.tvCodeButton.isEnabled=it
        }

        val phoneNum=binding.phoneNum
        val verifyCode=binding.verifyCode

        // Every edit in either field re-runs validation with the current trimmed text and the
        // checkbox state.
        phoneNum.addTextChangedListener(TextChangedWatcher {
            onLoginInputChanged()
        })
        verifyCode.addTextChangedListener(TextChangedWatcher {
            onLoginInputChanged()
        })
        verifyCode.setOnEditorActionListener(
            LoginEditorActionListener(
                this,
                phoneNum,
                verifyCode,
            )
        )

        // Sends the trimmed phone number. The button becomes enabled only when the form marks the
        // phone as valid or when the countdown reaches 0.
        AppUtil.setThrottledClickListener(binding.tvCodeButton) {
            loginViewModel.sendVerifyCode(phoneNum.text.toString().trim())
        }

        AppUtil.setThrottledClickListener(binding.loginButton, LoginClickListener(this,phoneNum,verifyCode,0))

        AppUtil.setThrottledClickListener(binding.icClose, LoginActivityCallback(this,0))
        // Both taps and changes made by the loginFormState observer re-validate the form.
        binding.cbUserProtocol.setOnCheckedChangeListener { _, _ ->
            onLoginInputChanged()
        }
        AppUtil.setThrottledClickListener(binding.checkboxContainer, LoginActivityCallback(this,1))
        AppUtil.setThrottledClickListener(binding.btnOneKeyLogin, LoginActivityCallback(this,2))
        AppUtil.setThrottledClickListener(binding.wechatLogin, LoginClickListener(this,phoneNum,verifyCode,1))

        // The failed receiver is registered under two actions, and onDestroy's single unregister
        // covers both.
        LocalBroadcastManager.getInstance(this).registerReceiver(wechatLoginSuccedReceiver, IntentFilter("action_wechat_login_success"))
        LocalBroadcastManager.getInstance(this).registerReceiver(wechatLoginFailedReceiver, IntentFilter("action_wechat_login_failed"))
        LocalBroadcastManager.getInstance(this).registerReceiver(wechatLoginFailedReceiver, IntentFilter("action_wechat_fetch_code_failed"))

        // Collection runs in lifecycleScope and stops when the activity is destroyed.
        // collectLatest cancels a handler that is still running when a newer event arrives.
        lifecycleScope.launch {
            loginViewModel.uiEvent.collectLatest { state->
                when(state) {
                    is LoginUiStateEmpty -> {
                        // Each LoginUiStateEmpty event opens the WeChat dialog under the tag
                        // wechat_login, and the broadcast receivers later close it.
                        wechatLoginDialog.show(supportFragmentManager, "wechat_login")
                    }
                }
            }
        }
    }

    // 根据当前输入重新校验登录表单
    fun onLoginInputChanged(){
        // Trimming keeps surrounding spaces from affecting validity.
        val phone=binding.phoneNum.text.toString().trim()
        val code=binding.verifyCode.text.toString().trim()
        // The checkbox state goes in so loginFormState can carry it back as isUserProtocolAgreed.
        loginViewModel.loginDataChanged(phone,code,binding.cbUserProtocol.isChecked)
    }

    override fun onDestroy(){
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wechatLoginSuccedReceiver)
        // LocalBroadcastManager removes every filter a receiver was registered with, so this one
        // call also drops the fetch-code-failed registration.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wechatLoginFailedReceiver)
    }

}
