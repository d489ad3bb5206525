/*
 * Loads the point-purchase catalogue when created, exposes it as a PointUiState StateFlow, and
 * runs WeChat or Alipay payment for the chosen item. getPointInfo moves the state from loading to
 * either the applied data or the error flags. buyPay builds a random hex trade number and sends
 * the order to wxPay or aLiPay according to currentPayWay; each stores the server's outTradeNo in
 * payOrderId before handing off to the payment app. When an observed lifecycle resumes,
 * checkPayment queries that order, emits a result event and refreshes the catalogue on success.
 * One-off signals travel through the uiEvent SharedFlow.
 */
package com.garbeto.aicraft.ui.personal.vip

import android.app.Activity
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.model.BaseResp2
import com.garbeto.aicraft.ui.personal.data.BuyPointBean
import com.garbeto.aicraft.ui.personal.data.RechargeVipParams
import com.garbeto.aicraft.ui.personal.data.RechargeVipResp
import com.garbeto.aicraft.ui.personal.data.RechargeVipRespAlipay
import com.garbeto.aicraft.util.AppUtil
import com.garbeto.aicraft.util.HiLogger
import com.garbeto.aicraft.util.MediaUtils
import com.garbeto.aicraft.util.WechatAuthHelper
import com.tencent.mm.opensdk.modelpay.PayReq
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
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class PointViewModel @Inject constructor(private val mainApiService: MainApiService) : ViewModel(),
    DefaultLifecycleObserver {

    private val _uiState = MutableStateFlow(PointUiState())
    val uiState: StateFlow<PointUiState> = _uiState
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped rather than
     * queued.
     */
    private val _uiEvent = MutableSharedFlow<VipUiStateBase>()
    val uiEvent = _uiEvent.asSharedFlow()
    /**
     * Set by wxPay or aLiPay, then read and cleared by checkPayment; a non-blank value marks an
     * order still awaiting confirmation.
     */
    var payOrderId: String? = null

    init {
        getPointInfo()
    }

    object PointInfoStates {
        fun setLoadingState(state: PointUiState): PointUiState {
            return state.copy(
                showLoadView = true,
                showErrorView = false
            )
        }

        fun setErrorState(state: PointUiState): PointUiState {
            return state.copy(
                showLoadView = false,
                showErrorView = true
            )
        }

        /**
         * data must be a non-null BuyPointBean, otherwise the cast throws; getPointInfo's catch
         * then turns that into the error state.
         */
        fun applyPointInfo(baseResp2: BaseResp2<*>, state: PointUiState): PointUiState {
            val buyPointBean = baseResp2.data as BuyPointBean
            val pointInfos = buyPointBean.itemList
            val balance = buyPointBean.balance
            val payWayList = buyPointBean.payWayList
            // The first payment way becomes current; a null list falls back to 1, which buyPay
            // treats as WeChat.
            val currentPayWay = payWayList?.get(0) ?: 1

            return state.copy(
                showLoadView = false,
                showErrorView = false,
                pointInfos = pointInfos,
                payWayList = payWayList,
                choseVipBook = buyPointBean.choseVipBook,
                balance = balance,
                currentPayWay = currentPayWay
            )
        }
    }


    /**
     * The transform gets the current value and its result replaces it; every state change in this
     * class goes through here.
     */
    fun updateUiState(transform: (PointUiState) -> PointUiState) {
        _uiState.value = transform(_uiState.value)
    }

    fun getPointInfo() {
        updateUiState(PointInfoStates::setLoadingState)

        viewModelScope.launch {
            try {
                val baseResp2 = mainApiService.buyPoint()
                if (baseResp2.isSuccessful()) {
                    updateUiState { state -> PointInfoStates.applyPointInfo(baseResp2, state) }
                } else {
                    updateUiState(PointInfoStates::setErrorState)
                }
            } catch (e: Exception) {
                HiLogger.instance!!.error(e.message.orEmpty())
                // Connection, DNS and HTTP failures all show the same no-network text; any other
                // exception shows its own message, or an empty one.
                val toastMsg = when (e) {
                    is ConnectException, is UnknownHostException, is HttpException -> "当前无可用网络"
                    else -> e.message ?: ""
                }
                ToastUtils.showShort(toastMsg)
                updateUiState(PointInfoStates::setErrorState)
            }
        }
    }

    fun buyPay(context: Activity) {
        // The state is captured before launching, so the selection at tap time is used.
        val pointUiState = _uiState.value
        viewModelScope.launch {
            try {
                // A null list or null item gives id 0; an index outside a non-null list throws and
                // reaches the catch below.
                val selectedPoinId = pointUiState.pointInfos?.get(pointUiState.selectPointIndex)?.id ?: 0
                val nonceBytes = ByteArray(16)
                SecureRandom().nextBytes(nonceBytes)
                Log.i("WechatPayManager", "generateNonceStr: bytes:$nonceBytes")
                // Each byte becomes two lowercase hex digits, so 16 bytes give 32 characters; for
                // example byte -1 formats as "ff".
                val outTradeNo = nonceBytes.joinToString("") { "%02x".format(it) }
                val rechargeVipParams = RechargeVipParams(
                    selectedPoinId,
                    2,
                    outTradeNo,
                    pointUiState.currentPayWay
                )
                // Only 1 selects WeChat; every other value goes to Alipay.
                if (pointUiState.currentPayWay == 1) {//微信支付
                    wxPay(context, rechargeVipParams)
                } else {
                    aLiPay(context, rechargeVipParams)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val toastMsg = when (e) {
                    is ConnectException, is UnknownHostException, is HttpException -> "当前无可用网络"
                    else -> e.message ?: ""
                }
                // The error event is followed by VipUiStateLoaded in that order.
                _uiEvent.emit(PaymentError3(toastMsg))
                _uiEvent.emit(VipUiStateLoaded.INSTANCE)
            }
        }
    }

    /**
     * Runs only if this view model has been added as an observer; coming back from the payment app
     * resumes the owner and triggers the order check.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        checkPayment()
    }

    private fun checkPayment() {
        if (!payOrderId.isNullOrBlank()) {
            viewModelScope.launch {
                try {
                    val baseResp2 = mainApiService.queryAndUpdateOrder(payOrderId!!)
                    val result = baseResp2.data
                    // A null result or false status emits idle, but payOrderId is still cleared
                    // below, so later resumes do not query again.
                    if (result == null || !result.status) {
                        _uiEvent.emit(VipUiStateIdle.INSTANCE)
                    } else {//成功
                        // expireTime is read as epoch milliseconds and shown as year.month.day in
                        // the default time zone.
                        SimpleDateFormat("yyyy.MM.dd").format(Date(result.expireTime)).also {
                            _uiEvent.emit(ShowPaySuccessDialog3(it))
                        }
                        getPointInfo()
                    }
                    // Skipped when the query throws, which leaves the order id in place so the
                    // next resume retries it.
                    payOrderId = null
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Emitted whether the query succeeded, failed or threw.
                    _uiEvent.emit(VipUiStateLoaded.INSTANCE)
                }
            }
        }
    }


    private suspend fun wxPay(activity: Activity, rechargeVipParams: RechargeVipParams) {
        // Without the WeChat package the method only emits an error and never calls the server or
        // sets payOrderId.
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            _uiEvent.emit(PaymentError3("未安装微信"))
            return
        }
        _uiEvent.emit(VipUiStateError.INSTANCE)
        val avatarRespBaseResp2 = mainApiService.rechargeVip(rechargeVipParams)
        if (avatarRespBaseResp2.isSuccessful()) {
            // A null response body sends no request and emits no further event.
            val rechargeVipResp = avatarRespBaseResp2.data as RechargeVipResp?
            rechargeVipResp?.let {
                payOrderId = rechargeVipResp.outTradeNo
                val req = PayReq()
                req.appId = rechargeVipResp.appId
                req.partnerId = rechargeVipResp.partnerId
                req.prepayId = rechargeVipResp.prepayId
                // The WeChat SDK expects this fixed package value for app payments.
                req.packageValue = "Sign=WXPay"
                req.nonceStr = rechargeVipResp.nonceStr
                req.timeStamp = rechargeVipResp.timestamp.toString()
                req.sign = rechargeVipResp.phoneAppSign
                // If wxApi is null the safe call skips sending the request.
                WechatAuthHelper.wxApi?.sendReq(req,MediaUtils())
            }
        } else {
            _uiEvent.emit(PaymentError3(avatarRespBaseResp2.msg))
            _uiEvent.emit(VipUiStateLoaded.INSTANCE)
        }

    }

    /**
     * Unlike wxPay there is no install check; network errors and a failed cast propagate to
     * buyPay's catch.
     */
    private suspend fun aLiPay(activity: Activity, rechargeVipParams: RechargeVipParams) {
        _uiEvent.emit(VipUiStateError.INSTANCE)
        val avatarRespBaseResp2 = mainApiService.rechargeVipAliPay(rechargeVipParams)
        if (avatarRespBaseResp2.isSuccessful()) {
            val rechargeVipRespAlipay = avatarRespBaseResp2.data as RechargeVipRespAlipay
            payOrderId = rechargeVipRespAlipay.outTradeNo
            AppUtil.startAlipayPay(activity, rechargeVipRespAlipay.orderStr)
        } else {
            _uiEvent.emit(PaymentError3(avatarRespBaseResp2.msg))
            _uiEvent.emit(VipUiStateLoaded.INSTANCE)
        }
    }
}
