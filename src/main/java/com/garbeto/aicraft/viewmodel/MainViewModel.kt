/*
 * Runs the main screen's startup and session work and holds its state. As a lifecycle observer it
 * starts the audit and balance fetches and user activation on create, and a pending-order check on
 * every resume. Results go into app-wide fields on NgaiApp.appContext and SharedPreferences, into
 * a StateFlow of loading and VIP flags, or out as one-shot events on a SharedFlow. Activation
 * first obtains an OAID from the MSA SDK, suspending until a callback delivers it, then reports
 * the user as active and may ask the UI for a loading page. WeChat login codes go through
 * LoginRepository, and the outcome is announced with toasts and local broadcasts.
 */
package com.garbeto.aicraft.viewmodel

import analytics.Analytics
import retrofit2.await

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.pojo.IdSupplierImpl
import com.google.gson.Gson
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.R
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.model.login.LoginResp
import com.garbeto.aicraft.ui.startup.login.LoginRepository
import com.garbeto.aicraft.util.AppUtil
import com.garbeto.aicraft.util.HiLogger

import dagger.hilt.android.lifecycle.HiltViewModel

import java.net.ConnectException
import java.net.UnknownHostException

import javax.inject.Inject

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

import retrofit2.Call
import retrofit2.HttpException
import com.garbeto.aicraft.model.BaseResp2
import com.garbeto.aicraft.model.templates.IndexOrVipPageData
import retrofit2.Response

/**
 * For onCreate and onResume to fire, the instance must be added as an observer of a lifecycle.
 * mainApiService is field-injected after the constructor and init block have run, so init must not
 * touch it.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val loginRepository: LoginRepository,
) : ViewModel(), DefaultLifecycleObserver {
    private val TAG = "MainViewModel"
    /**
     * There is no replay and no buffer, so emit suspends until current collectors take the event.
     * With no collector at that moment, the event is dropped.
     */
    private val _uiEvent = MutableSharedFlow<MainUiAction>()
    val uiEvent = _uiEvent.asSharedFlow()

    /**
     * Starts as loading with no VIP. activeUser later clears loading, and getUserData sets the VIP
     * flag.
     */
    private val _uiState = MutableStateFlow(MainUiState(true, false))
    val uiState: StateFlow<MainUiState> = _uiState

    @Inject
    lateinit var mainApiService: MainApiService

    init {
        // Device info is added only once the privacy prompt flag is stored as true. Otherwise the
        // shared deviceInfo map is left as it is.
        val hasAgree = SPUtils.getInstance().getBoolean("first_dialog_displayed", false)
        if (hasAgree) {
            // 同意隐私协议后补充设备信息
            val deviceInfo = NgaiApp.appContext.deviceInfo
            val context: Context = NgaiApp.appContext
            if (!SPUtils.getInstance().getBoolean("first_dialog_displayed", false)) {
                throw RuntimeException("未同意隐私协议")
            }
            val map = HashMap<String, String>()
            map["model"] = Build.MODEL
            map["manufacturer"] = Build.MANUFACTURER
            map["androidId"] = Settings.Secure.getString(context.contentResolver, "android_id")
            map["version"] = "3.3.0"
            map["channel"] = "vivo"
            map["appId"] = "1"
            Log.i("DeviceInfoUtil", "getDeviceInfo: $map")
            // Merges into the app-wide map, so existing entries with these keys are overwritten.
            deviceInfo.putAll(map)
        }
    }

    // 获取购买会员AB分组并保存到SP
    fun getBuyVipAbType() {
        // This outer try only covers the synchronous part. Failures inside the launched coroutine
        // are caught by the inner catch and logged there.
        try {
            val tempAbCode = AppUtil.getAbTestGroup()
            // The group is fetched only when AppUtil reports none (null or blank), so once a group
            // exists later calls do no network work.
            if (tempAbCode.isNullOrBlank()) {
                viewModelScope.launch {
                    try {
                    val response = mainApiService.buyVipAbTest()
                    when (response.isSuccessful) {
                        true -> {
                            val ab1 = response.data.ab1
                            // The group is saved under key_buy_vip_ab in the "ngai" preferences. A
                            // failed response stores nothing.
                            SPUtils.getInstance("ngai", 0).put("key_buy_vip_ab", ab1)
                            // Creates the shared HiLogger lazily with double-checked locking, so
                            // concurrent callers end up with a single instance before it is used.
                            if (HiLogger.instance == null) {
                                synchronized(HiLogger::class.java) {
                                    if (HiLogger.instance == null) {
                                        HiLogger.instance = HiLogger("HiLogger", false)
                                    }
                                }
                            }
                            HiLogger.instance!!.d("getBuyVipAbType()用户ab->${response.data.ab1}+++${AppUtil.getAbTestGroup()}")
                        }

                        false -> {
                        }
                    }
                    } catch (e: Exception) {
                        LogUtils.e(e)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (HiLogger.instance == null) {
                synchronized(HiLogger::class.java) {
                    if (HiLogger.instance == null) {
                        HiLogger.instance = HiLogger("HiLogger", false)
                    }
                }
            }
            HiLogger.instance!!.error(e.message ?: "")
        }
    }

    /**
     * Runs on every resume and does nothing while there is no current top-banner order id. It
     * reports moment 2 only when the server returns status true. Because a successful report
     * clears the id, later resumes stop querying.
     */
    private fun queryOrderAndReportBuyVipInfo() {
        viewModelScope.launch {
            try {
                val orderId = NgaiApp.appContext.currentTopBannerOrderId
                val resp = orderId?.let { mainApiService.queryAndUpdateOrder(it) }
                if (resp?.data?.status == true) {
                    buyVipReport(2)
                }
            } catch (e: Exception) {
                LogUtils.e(e.message)
                e.printStackTrace()
            }
        }
    }

    fun activeUser(context: Context) {
        viewModelScope.launch {
            // The finally block clears loading 500 ms later whether activation succeeded, failed
            // or threw, and keeps the current VIP flag.
            try {
                //激活用户oaid的逻辑
                try {
                    System.loadLibrary("msaoaidsec")
                    val oaidCert = mainApiService.getoaidCert()
                    if (oaidCert.isSuccessful) {
                        // Suspends until the OAID callback fires, so the steps below wait for it.
                        val oaid = getOaid(context, oaidCert.data)
                        NgaiApp.appContext.saveOAID(oaid)
                        //发送接口 - 激活用户
                        mainApiService.recordUserActiveApp()
                        //判断是否请求过indexOrVipPage
                        val hasRequested = NgaiApp.appContext.hasIndexOrVipPageRequested
                        // The flag is set before the request, so a failed request is not repeated
                        // for as long as the flag stays true.
                        if (!hasRequested) {
                            NgaiApp.appContext.hasIndexOrVipPageRequested = true
                            val indexOrVipPage =
                                (mainApiService.indexOrVipPage() as Call<BaseResp2<IndexOrVipPageData>>).await()

                            // Only a page type of 2 makes the screen show the loading page. The
                            // event goes out 500 ms later.
                            if (indexOrVipPage.isSuccessful && indexOrVipPage.data.indexOrVipPage == 2) {
                                delay(500)
                                _uiEvent.emit(LoadingUiAction.instance)
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.e(e)
                }
            } finally {
                delay(500)
                updateUiState { MainUiState(false, it.isVip) }
            }
        }
    }

    //上报"开通vip报告"
    fun buyVipReport(moment: Int) {
        // The report list is kept as JSON in the "ngai" preferences. A missing or blank value
        // means nothing is sent.
        val jsonString =
            SPUtils.getInstance("ngai", 0).getString("key_buy_vip_report_page", null)
        if (jsonString.isNullOrBlank()) {
            return
        }
        val reportInfos = AppUtil.parseReportList(jsonString)
        // Every entry gets the same moment, and only the last is marked as the last browsed page.
        // With three entries, lastBrowsePage becomes 0, 0, 1.
        reportInfos.forEachIndexed { index, report ->
            report.moment = moment
            report.lastBrowsePage = if (index == reportInfos.size - 1) 1 else 0
        }
        viewModelScope.launch {
            try {
                val response =
                    mainApiService.buyVipReportPage(reportInfos)
                if (response.isSuccessful) {
                    // Clearing the order id stops queryOrderAndReportBuyVipInfo from reporting the
                    // same order again on the next resume.
                    NgaiApp.appContext.currentTopBannerOrderId = null
                    Log.d("GLJ", "开通vip上报成功_MainViewModel-$moment")
                    return@launch
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Starts two independent coroutines that run concurrently. A failure in one does not stop the
     * other.
     */
    fun getAppAudit() {
        // 1.初始化余额
        viewModelScope.launch {
            try {
                val userBalanceByUserId = mainApiService.getUserBalanceByUserId()
                // A toast appears only for code 401 while the repository still counts the user as
                // logged in. The response is stored as the balance whatever its code.
                if (userBalanceByUserId.code == 401 && loginRepository.isLoggedIn()) {
                    withContext(Dispatchers.Main) {
                        ToastUtils.showShort(userBalanceByUserId.msg)
                    }
                }
                NgaiApp.appContext.balance = userBalanceByUserId
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }

        // 2.获取用户审核和未成年类型、水印状态
        viewModelScope.launch {
            try {
                val response = mainApiService.getAppAuditChannel()
                if (response.isSuccessful) {
                    SPUtils.getInstance("ngai", 0)
                        .put("key_show_pay_agreement_button", response.data?.choseVipBook != false)

                    // Audit mode needs hasEnable to be exactly true. A currentModel of 0 turns
                    // teenager mode on, and null data turns it off.
                    NgaiApp.appContext.auditMode = response.data?.hasEnable == true
                    NgaiApp.appContext.toggleTeenagerMode(response.data?.currentModel == 0)
                    // app水印信息
                    NgaiApp.appContext.defaultShowWatermark =
                        response.data?.defaultShowWatermark == 1
                    NgaiApp.appContext.watermarkUrl = response.data?.waterUrl ?: ""
                    NgaiApp.appContext.showWatermarkDialog =
                        response.data?.showWatermarkDialog == true

                    NgaiApp.appContext.probability = response.data?.probability
                    val proposTempNum = response.data?.proposTempNum ?: 0
                    SPUtils.getInstance("ngai", 0).put("key_home_recommend_day_num", proposTempNum)
                    // When teenager mode is on, a child coroutine checks teenager_time. A value of
                    // 0 or more turns limit mode on and emits IdleUiAction. A negative value waits
                    // one minute and stores it plus one, once only: for example, -3 becomes -2
                    // after 60 s.
                    if (NgaiApp.appContext.isTeenagerModeOn()) {
                        launch {
                            val remainTime =
                                SPUtils.getInstance().getInt("teenager_time", 0)
                            if (remainTime >= 0) {
                                NgaiApp.appContext.toggleTeenagerLimitMode(true)

                                _uiEvent.emit(IdleUiAction.instance)
                            } else {
                                delay(60000)
                                SPUtils.getInstance().put("teenager_time", remainTime + 1)
                            }
                        }
                    } else {
                        NgaiApp.appContext.toggleTeenagerLimitMode(false)
                    }

                    // A childModelPop of 1 asks local receivers to show the teenager dialog.
                    if (response.data?.childModelPop == 1) {
                        LocalBroadcastManager.getInstance(NgaiApp.appContext)
                            .sendBroadcast(Intent("action_show_teenager_dialog"))
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
    }

    /**
     * Suspends until the callback given to the helper resumes it, turning a null OAID into "". If
     * the callback never fires, the caller stays suspended until its scope is cancelled.
     */
    suspend fun getOaid(context: Context, oaidCert: String?): String {
        return suspendCancellableCoroutine { cont ->
            // 通过 MSA SDK 获取 OAID，结果由回调返回
            val oaidHelper =
                com.google.gson.internal.d({ oaid -> cont.resume(oaid ?: "") }, oaidCert)
            com.google.gson.internal.d.e = System.nanoTime()
            // While the helper's b_3 is false, the helper's d value is passed to InitCert and the
            // result is stored back in b_3. A null d skips this step and leaves b_3 false.
            if (!oaidHelper.b_3) {
                try {
                    com.google.gson.internal.d.e = System.nanoTime()
                    val cert = oaidHelper.d as String?
                    if (cert != null) {
                        oaidHelper.b_3 = MdidSdkHelper.InitCert(context, cert)
                    }
                } catch (e: Error) {
                    LogUtils.e(e)
                }
                if (!oaidHelper.b_3) {
                    Log.w("OAIDHelper", "getDeviceIds: cert init failed")
                }
            }
            try {
                // Sets a 5000 ms global timeout for the SDK before InitSdk is called.
                MdidSdkHelper.setGlobalTimeout(5000L)
            } catch (e: Error) {
                e.printStackTrace()
            }
            val code = try {
                // The helper is passed as the listener. If InitSdk throws an Error, code becomes 0
                // and falls to the else branch, so onSupport still runs and the continuation can
                // resume.
                MdidSdkHelper.InitSdk(context, true, true, false, false, oaidHelper)
            } catch (e: Error) {
                e.printStackTrace()
                0
            } finally {
                Log.d(
                    "OAIDHelper",
                    "Time Consume:" + (com.google.gson.internal.d.f_2 - com.google.gson.internal.d.e)
                )
            }
            val supplier = IdSupplierImpl()
            // Failure and unknown codes call onSupport here, with a fresh IdSupplierImpl. The delayed
            // and sync-ok codes only log.
            when (code) {
                1008616 -> {
                    Log.w("OAIDHelper", "cert not init or check not pass")
                    oaidHelper.onSupport(supplier)
                }

                1008612 -> {
                    Log.w("OAIDHelper", "device not supported")
                    oaidHelper.onSupport(supplier)
                }

                1008613 -> {
                    Log.w("OAIDHelper", "failed to load config file")
                    oaidHelper.onSupport(supplier)
                }

                1008611 -> {
                    Log.w("OAIDHelper", "manufacturer not supported")
                    oaidHelper.onSupport(supplier)
                }

                1008615 -> {
                    Log.w("OAIDHelper", "sdk call error")
                    oaidHelper.onSupport(supplier)
                }

                // For the delayed and sync-ok codes nothing is called here. Resumption relies on
                // the SDK calling back through the listener passed to InitSdk.
                1008614 -> Log.i("OAIDHelper", "result delay (async)")
                1008610 -> Log.i("OAIDHelper", "result ok (sync)")
                else -> {
                    Log.w("OAIDHelper", "getDeviceIds: unknown code: $code")
                    oaidHelper.onSupport(supplier)
                }
            }
        }
    }

    /**
     * This is a suspend function, so the caller's scope runs it. VIP is true only for hasVip equal
     * to 1, loading keeps its current value, and a failed response leaves the state unchanged.
     */
    suspend fun getUserData() {
        try {
            val userData = mainApiService.getCurrentUser()
            if (userData.isSuccessful) {
                Log.d("GLJ", userData.data?.hasVip.toString())
                updateUiState { MainUiState(it.loading, userData.data?.hasVip == 1) }
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * Builds the Toast and inflates the view, so it must run on the main thread. uploadWXLoginCode
     * calls it from viewModelScope, which uses the main dispatcher.
     */
    fun handleLoginResp(loginResponse: Response<LoginResp>) {
        Log.i(TAG, "handleLoginResp ")
        if (loginResponse.isSuccessful) {
            // A successful HTTP response with a null body does nothing: no toast, no broadcast and
            // no analytics.
            val loginResp = loginResponse.body()
            loginResp?.let { resp ->
                // 登录成功
                val welcomeText = "${NgaiApp.appContext.getString(R.string.welcome)} ${resp.data.username}"
                val customLayout =
                    LayoutInflater.from(NgaiApp.appContext).inflate(R.layout.custom_toast, null)
                customLayout.findViewById<TextView>(R.id.toast_text).apply {
                    text = welcomeText
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                }

                Toast(NgaiApp.appContext).apply {
                    duration = Toast.LENGTH_LONG
                    view = customLayout
                    setGravity(Gravity.CENTER, 0, 0)
                }.show()
                LocalBroadcastManager.getInstance(NgaiApp.appContext)
                    .sendBroadcast(Intent("action_wechat_login_success"))

                Analytics.reportLogin("wechat")
            }
        } else {
            loginResponse.errorBody()?.let {
                // The error body can be read only once. It is parsed as a LoginResp so that its
                // msg can be shown.
                val error = Gson().fromJson(it.string(), LoginResp::class.java)
                ToastUtils.showShort(error.msg)
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Both calls only launch coroutines, so the audit and activation work run concurrently and
        // finish in no fixed order.
        getAppAudit()
        activeUser(NgaiApp.appContext)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Log.d("GLJ", "MainVM_onResume")
        queryOrderAndReportBuyVipInfo()
    }

    override fun onStart(owner: LifecycleOwner) {
        Log.d("GLJ", "MainVM_onStart")
        super.onStart(owner)
    }

    // 用变换函数更新界面状态
    fun updateUiState(
        transform: (MainUiState) -> MainUiState
    ) {
        // Reads the current value, applies the transform and writes the result back in one
        // assignment.
        _uiState.value = transform(_uiState.value)
    }

    // 上报微信登录code
    fun uploadWXLoginCode(code: String?) {
        // A null code returns at once, with no toast and no failure broadcast.
        if (code == null) return
        viewModelScope.launch {
            try {
                val wxloginResp = loginRepository.uploadWxLoginCode(code)
                if (wxloginResp.isSuccessful) {
                    // A body code outside 200..299, including a null body, is treated as a
                    // failure: the body's msg is shown and the failure broadcast is sent.
                    if (wxloginResp.body()?.code in 200..299) {
                        handleLoginResp(wxloginResp)
                    } else {
                        ToastUtils.showShort(wxloginResp.body()?.msg)
                        LocalBroadcastManager.getInstance(NgaiApp.appContext)
                            .sendBroadcast(Intent("action_wechat_login_failed"))
                    }
                } else {
                    ToastUtils.showShort(
                        GsonUtils.fromJson(wxloginResp.errorBody()?.string(), LoginResp::class.java).msg
                    )
                    LocalBroadcastManager.getInstance(NgaiApp.appContext)
                        .sendBroadcast(Intent("action_wechat_login_failed"))
                }
            } catch (e: Exception) {
                LogUtils.e(e)
                // Connection, unknown-host and HTTP exceptions show a fixed no-network message.
                // Any other exception shows its own message, or an empty string. The failure
                // broadcast is sent in every case.
                ToastUtils.showShort(
                    if (e is ConnectException || e is UnknownHostException || e is HttpException)
                        "当前无可用网络"
                    else
                        e.message ?: ""
                )
                LocalBroadcastManager.getInstance(NgaiApp.appContext)
                    .sendBroadcast(Intent("action_wechat_login_failed"))
            }
        }
    }
}
