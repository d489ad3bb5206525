/*
 * Drives the VIP purchase screen by loading membership packages, pay ways and a user list into one
 * VipUiState flow, and by pushing one-off results through a shared event flow. A purchase starts
 * in buyAndJoin, which asks the backend for an order, hands it to the WeChat or Alipay SDK and
 * keeps the order number in lastOutTradeNo. When the screen resumes, or a local broadcast arrives,
 * afterPayment queries that order, shows the expiry date on success, reloads packages and
 * refreshes the user's VIP end time. The lifecycle callbacks fire only once the ViewModel is added
 * as an observer to a lifecycle, and onCreate must run before onDestroy so that the receiver is
 * registered before it is unregistered.
 */
package com.garbeto.aicraft.ui.personal.vip

import analytics.Analytics
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.di.AppHolder
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.model.personal.MembershipPackage
import com.garbeto.aicraft.ui.personal.data.RechargeVipParams
import com.garbeto.aicraft.util.AppUtil
import com.garbeto.aicraft.util.MediaUtils
import com.garbeto.aicraft.util.WechatAuthHelper
import com.tencent.mm.opensdk.modelpay.PayReq
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.ConnectException
import java.net.UnknownHostException
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Hilt supplies the API service, and every network call below runs inside viewModelScope, so
 * pending requests are cancelled when the ViewModel is cleared.
 */
@HiltViewModel
class OpenVipViewModel @Inject constructor(
    private val mainApiService: MainApiService
) : ViewModel(), DefaultLifecycleObserver {

    private val TAG = "OpenVipViewModel"

    /**
     * Starts with the loading view shown and pay way 1 selected from the default list [1, 2];
     * buyAndJoin routes pay way 1 to WeChat, and payWayList() may later replace both values.
     */
    private val _uiState = MutableStateFlow(
        VipUiState(
            showLoadView = true,
            showErrorView = false,
            vipPaymentInfo = null,
            selectedItemIndex = 0,
            false,
            payWayList = listOf(1, 2),
            selectedPayWay = 1,
            vipOpenedUserList = emptyList(),
            currentVipExpireDate = null,
            couponEnabled = false,
            userHasPaid = false
        )
    )

    /** 页面 UI 状态 */
    val uiState: StateFlow<VipUiState> = _uiState

    /**
     * This flow has no replay or buffer, so an event emitted while nothing collects is dropped,
     * and emit suspends until every active collector has received it.
     */
    private val _uiEvent = MutableSharedFlow<BuyVipUiState>()
    val uiEvent = _uiEvent.asSharedFlow()

    /**
     * Holds the order number of the latest created order. buyAndJoin sets it after a successful
     * order request, and afterPayment clears it once the order has been queried, whatever the
     * status.
     */
    var lastOutTradeNo: String? = null
    /**
     * afterPayment calls updatePaidSuccessEvent only while this is false, and that method sets it
     * to true.
     */
    private var flagPaidEventUpdated = false

    /**
     * Both loads start in parallel at construction, and the initial loading view stays up until
     * the package request ends.
     */
    init {
        fetchVipPayments()
        fetchOpenedVipUserList()
    }

    /**
     * 调起支付
     */
    fun buyAndJoin(
        activity: Activity,
        itemId: Int? = uiState.value.vipPaymentInfo?.let {
            // The default item id is the package at the selected index, or the special item's id
            // when that slot holds null. It is null when no payment info is loaded.
            val item = it.items[uiState.value.selectedItemIndex] as MembershipPackage?
            if (item != null) {
                item.id
            } else {
                it.specialItem?.itemId
            }
        },
        payWay: Int = uiState.value.selectedPayWay
    ) {

        // This is thrown synchronously, before any coroutine starts, so the caller sees the
        // exception rather than the event flow.
        if (itemId == null) {
            throw RuntimeException("商品Id不正确")
        }

        // The snapshot is taken before launching. The request's channel comes from this snapshot,
        // while the branch below follows the payWay argument.
        val state = uiState.value

        viewModelScope.launch {
            try {
                // Sixteen random bytes, each formatted as two lowercase hex digits, give a
                // 32-character requestId for this order request.
                val nonceBytes = ByteArray(16)
                SecureRandom().nextBytes(nonceBytes)
                Log.i("WechatPayManager", "generateNonceStr: bytes:" + nonceBytes)

                val requestParams =
                    RechargeVipParams(
                        itemId = itemId,
                        transactionType = 1,
                        requestId = nonceBytes.joinToString(separator = "") { "%02x".format(it) },
                        channel = state.selectedPayWay
                    )
                Analytics.reportPayStart(JSONObject())

                // Pay way 1 goes through WeChat, and any other value goes through Alipay.
                if (payWay == 1) {
                    val isWxAppInstalled = AppUtils.isAppInstalled("com.tencent.mm")
                    if (!isWxAppInstalled) {
                        _uiEvent.emit(PaymentError("未安装微信"))
                        return@launch
                    }

                    //发起支付
                    _uiEvent.emit(BuyVipErrorState.INSTANCE)
                    val resp = mainApiService.rechargeVip(requestParams)
                    // On success the method returns early, so the BuyVipSuccessState at the end is
                    // emitted only after a failed request. A null data body skips the SDK call but
                    // still sends the moment-1 report.
                    if (resp.isSuccessful) {
                        resp.data?.let {
                            lastOutTradeNo = it.outTradeNo
                            val req = PayReq().apply {
                                appId = it.appId
                                partnerId = it.partnerId
                                prepayId = it.prepayId
                                packageValue = "Sign=WXPay"
                                nonceStr = it.nonceStr
                                timeStamp = it.timestamp.toString()
                                sign = it.phoneAppSign
                            }
                            // If the WeChat API object is null nothing is sent, but the order
                            // number is already stored for the later status query.
                            WechatAuthHelper.wxApi?.sendReq(req, MediaUtils())
                        }
                        buyVipReport(1)
                        return@launch
                    } else {
                        // The failure is reported and shown, then control falls through to the
                        // final BuyVipSuccessState event.
                        AppUtil.reportVipFailed(activity, "调用支付接口失败:" + resp.msg)
                        _uiEvent.emit(PaymentError(resp.msg))
                    }
                } else {
                    _uiEvent.emit(BuyVipErrorState.INSTANCE)
                    val resp = mainApiService.rechargeVipAliPay(requestParams)
                    if (resp.isSuccessful) {
                        //发起支付
                        val orderStr = resp.data.orderStr
                        // The order number is stored before the SDK call so that a later
                        // afterPayment can query this order.
                        lastOutTradeNo = resp.data.outTradeNo
                        AppUtil.startAlipayPay(activity, orderStr)
                        buyVipReport(1)
                        return@launch
                    } else {
                        AppUtil.reportVipFailed(activity, "调用支付接口失败:" + resp.msg)
                        _uiEvent.emit(PaymentError(resp.msg))
                    }
                }
                _uiEvent.emit(BuyVipSuccessState.INSTANCE)
            } catch (e: Exception) {
                LogUtils.e(e)
                // Connection, DNS and HTTP-status errors all map to the same no-network message.
                // Other exceptions show their own message, or an empty string when there is none.
                val msg = if (e is ConnectException || e is UnknownHostException || e is HttpException)
                    "当前无可用网络"
                else
                    e.message.orEmpty()

                _uiEvent.emit(PaymentError(msg))
                // The exception path also emits this event after the error, in the same way as the
                // failure branches above.
                _uiEvent.emit(BuyVipSuccessState.INSTANCE)
            }
        }
    }

    /**
     * 支付完成后查询订单状态, status == true 表示支付成功, 同时刷新会员到期时间
     */
    private fun afterPayment(isReportBuyVipInfo: Boolean = true) {
        LogUtils.d(TAG, "afterPayment")
        // Runs two child coroutines in parallel: the order query and a refresh of the current
        // user's VIP end time. Each catches its own exceptions, so one failing does not stop the
        // other.
        viewModelScope.launch {
            launch {
                try {
                    val outTradeNo = lastOutTradeNo
                    // Nothing is queried when no order has been created since the last query.
                    if (!outTradeNo.isNullOrBlank()) {
                        Log.i(TAG, "queryAndUpdateOrder")
                        val resp = mainApiService.queryAndUpdateOrder(outTradeNo)
                        // A null body counts as not paid.
                        val status = resp.data?.status == true
                        if (status) {
                            val formatter =
                                SimpleDateFormat("yyyy.MM.dd")
                            val dateString =
                                formatter.format(Date(resp.data!!.expireTime))
                            _uiEvent.emit(ShowPaySuccessDialog(dateString))
                            _uiEvent.emit(BuyVipLoadingState.INSTANCE)
                            updateUiState { state -> state.copy(userHasPaid = true) }
                            // Reloads packages after a confirmed payment, which also brings the
                            // loading view back.
                            fetchVipPayments()
                            if (isReportBuyVipInfo) {
                                buyVipReport(2)
                            }
                        } else {
                            _uiEvent.emit(VipUiStateEmpty.INSTANCE)
                        }
                        // The order number is cleared on both outcomes, so an unpaid order is not
                        // queried again on the next resume.
                        lastOutTradeNo = null

                        // resp.isSuccessful is also required here, so a true status under an
                        // unsuccessful response does not fire the paid event.
                        if (!flagPaidEventUpdated && resp.isSuccessful && status) {
                            updatePaidSuccessEvent()
                        }
                    } else {
                        Log.i(TAG, "lastOutTradeNo is blank")
                    }
                } catch (e: Exception) {
                    LogUtils.e(e)
                } finally {
                    // This runs on every path, including a blank order number and a request that
                    // throws.
                    _uiEvent.emit(BuyVipSuccessState.INSTANCE)
                }
            }
            launch {
                try {
                    val resp = mainApiService.getCurrentUser()
                    if (resp.isSuccessful) {
                        resp.data?.run {
                            // Only a non-null vipEndTime overwrites the shown expiry date; a null
                            // keeps the previous value.
                            if (vipEndTime != null) {
                                updateUiState { currentState ->
                                    currentState.copy(currentVipExpireDate = resp.data?.vipEndTime)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.e(e)
                }
            }
        }
    }

    fun updateUiState(transform: (VipUiState) -> VipUiState) {
        // Reads the current value, applies the transform and assigns the result. The method is
        // public, so code outside the ViewModel can change fields such as the selected item or pay
        // way the same way.
        _uiState.value = transform.invoke(_uiState.value)
    }

    /**
     * showErrorView ends false after a success and true after a failure.
     */
    fun fetchVipPayments() {
        // These flags are set first so that a retry from the error view shows loading again. Every
        // path below clears showLoadView.
        updateUiState { oldState ->
            oldState.copy(
                showLoadView = true,
                showErrorView = false
            )
        }
        Log.i(TAG, "fetchVipPayments")
        viewModelScope.launch {
            try {
                val resp = mainApiService.getVipPaymentInfoV3(1)
                if (resp.isSuccessful) {
                    updateUiState { oldState ->
                        oldState.copy(
                            showLoadView = false,
                            vipPaymentInfo = resp.data,
                            showErrorView = false
                        )
                    }
                } else {
                    // A server-side failure shows the server message as a toast and keeps any
                    // vipPaymentInfo that was loaded earlier.
                    ToastUtils.showShort(resp.msg)
                    updateUiState { oldState ->
                        oldState.copy(
                            showLoadView = false,
                            showErrorView = true
                        )
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(e)
                val msg = when (e) {
                    is ConnectException, is UnknownHostException, is HttpException -> "当前无可用网络"
                    else -> e.message.orEmpty()
                }
                ToastUtils.showShort(msg)
                updateUiState { oldState ->
                    oldState.copy(
                        showLoadView = false,
                        showErrorView = true
                    )
                }
            }
        }
    }

    /**
     * 拉取正在开通VIP的用户
     *
     */
    private fun fetchOpenedVipUserList() {
        viewModelScope.launch {
            try {
                // Failures are only logged, and the list stays as it was, which is empty at start.
                val resp = mainApiService.floatList()
                if (resp.isSuccessful) {
                    updateUiState { state ->
                        state.copy(vipOpenedUserList = resp.data)
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
    }

    /**
     * Reports the package that is selected when this runs, not one stored with the order. It
     * returns quietly when no payment info is loaded.
     */
    fun updatePaidSuccessEvent() {
        val vipPayMentInfo = uiState.value.vipPaymentInfo
        if (vipPayMentInfo == null) return
        val item = vipPayMentInfo.items[uiState.value.selectedItemIndex]
        val currentVipPackage = item as MembershipPackage
        val payType = if (uiState.value.selectedPayWay == 1) "wechat" else "alipay"
        MobclickAgent.onEventObject(AppHolder.getApp(),
            "Um_Event_VipSuc",
            hashMapOf<String, Any>("Um_Key_VipType" to "商品名称:${currentVipPackage.showName}")
        )
        val random = RandomHolder.DEFAULT_RANDOM
        // The probability field gates the purchase report, and null counts as 100. For example,
        // 100 or more always reports and 0 or less never does, while 30 reports only when
        // nextInt(100) returns 0 to 29.
        val rate = AppHolder.getApp().probability ?: 100
        if (rate > 0 && (rate >= 100 || (random.nextInt(100) < rate))) {
            Analytics.reportPurchase(currentVipPackage.currentPrice, currentVipPackage.showName.toString(), currentVipPackage.id.toString(), payType)
        }
        LogUtils.i("支付成功:" + currentVipPackage.showName + "," + currentVipPackage.id + ","
                + 1 + "，" + payType + ",¥ " + currentVipPackage.currentPrice)
        // The app-wide VIP flag and this ViewModel's flag are set last, after both analytics
        // calls.
        AppHolder.getApp().isVip = true
        flagPaidEventUpdated = true
    }

    fun payWayList() {
        Log.i(TAG, "payWayList: ")
        viewModelScope.launch {
            try {
                val resp = mainApiService.payWayList()

                // An empty or failed reply keeps the current list and selection. Otherwise the
                // first returned pay way becomes the selected one.
                if (resp.isSuccessful && resp.data.isNotEmpty()) {
                    updateUiState { state ->
                        state.copy(
                            payWayList = resp.data,
                            selectedPayWay = resp.data[0]
                        )
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
    }


    fun startCouponDisabledAnime() {
        viewModelScope.launch {
            // update applies the change atomically, and then the matching event is emitted for the
            // screen.
            _uiState.update { it.copy(couponEnabled = false) }
            _uiEvent.emit(BuyVipIdleState.INSTANCE)
        }
    }

    fun startCouponEnabledAnime() {
        viewModelScope.launch {
            _uiState.update { it.copy(couponEnabled = true) }
            _uiEvent.emit(BuyVipCancelledState.INSTANCE)
        }
    }

    /**
     * Any intent with the registered action triggers an order query. Passing false skips the
     * moment-2 page report that the onResume call sends.
     */
    val actionQueryUpdateOrderReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            try {
                afterPayment(false)
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
    }


    /**
     * onDestroy unregisters this same receiver object, and both callbacks use the
     * LocalBroadcastManager of the application context.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        val mLocalBroadcastManager =
            LocalBroadcastManager.getInstance(AppHolder.getApp())
        mLocalBroadcastManager.registerReceiver(
            actionQueryUpdateOrderReceiver,
            IntentFilter("action_query_update_order")
        )
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Each resume, such as returning from the WeChat or Alipay app, checks the stored order
        // again and refreshes the user's expiry date.
        afterPayment()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        val mLocalBroadcastManager =
            LocalBroadcastManager.getInstance(AppHolder.getApp())
        mLocalBroadcastManager.unregisterReceiver(actionQueryUpdateOrderReceiver)
    }

    /**
     * moment 1 is sent after a payment is launched, and moment 2 after a confirmed payment.
     * Nothing happens when the stored page list is null or blank.
     */
    fun buyVipReport(moment: Int) {
        val sp = SPUtils.getInstance("ngai", Context.MODE_PRIVATE)
        val buyVipReportPage = sp.getString("key_buy_vip_report_page", null)
        if (!buyVipReportPage.isNullOrBlank()) {
            val statistics = AppUtil.parseReportList(buyVipReportPage)
            // Every entry gets the same moment, and only the last one is marked as the last
            // browsed page. For example, three stored entries get lastBrowsePage 0, 0 and 1.
            statistics.forEachIndexed { index, it ->
                it.moment = moment
                it.lastBrowsePage = if (index == statistics.size - 1) 1 else 0
            }
            viewModelScope.launch {
                try {
                    val resp = mainApiService.buyVipReportPage(statistics)
                    if (resp.isSuccessful) {
                        Log.d("DEV", "开通vip上报成功-openvipVm-$moment")
                    }
                } catch (e: Exception) {
                    // Report failures are only printed, and the stored list is not cleared here on
                    // either outcome.
                    e.printStackTrace()
                }
            }
        }
    }
}
