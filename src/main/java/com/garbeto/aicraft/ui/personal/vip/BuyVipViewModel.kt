/*
 * Runs the VIP purchase screen: it loads plans, payment methods and banners into one state flow,
 * starts a WeChat or Alipay payment, and checks the resulting order when the screen resumes.
 * Screen state lives in _uiState and is replaced whole through copy, while one-off signals such as
 * errors and the success dialog go out on _uiEvent. buyPay creates the server order, and wxPay or
 * aLiPay store its id in orderId before handing off to the payment app. onResume then calls
 * checkPayment, which queries that id and, on success, reloads the info, sends the page report and
 * the purchase analytics. onResume only fires if the screen registers this object as a lifecycle
 * observer.
 */
package com.garbeto.aicraft.ui.personal.vip

import analytics.Analytics
import android.app.Activity
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.R
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.ui.personal.data.RechargeVipParams
import com.garbeto.aicraft.ui.personal.data.RechargeVipResp
import com.garbeto.aicraft.ui.personal.data.RechargeVipRespAlipay
import com.garbeto.aicraft.ui.personal.data.VipEquityBean
import com.garbeto.aicraft.util.AppUtil
import com.garbeto.aicraft.util.HiLogger
import com.garbeto.aicraft.util.MediaUtils
import com.garbeto.aicraft.util.WechatAuthHelper
import com.tencent.mm.opensdk.modelpay.PayReq
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.UnknownHostException
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlin.random.Random

@HiltViewModel
class BuyVipViewModel @Inject constructor(
    private val mainApiService: MainApiService,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Arguments are positional and follow BuyVipUiState2's constructor order, so reordering that
     * class's fields silently changes this initial state.
     */
    private val _uiState = MutableStateFlow(
        BuyVipUiState2(true, false, null, true, null, null, 0, null, null, 1, false, 0, false, false)
    )
    /**
     * Read-only view for the screen; every write goes through updateUiState or the compareAndSet
     * loops below.
     */
    val uiState: StateFlow<BuyVipUiState2> = _uiState

    /**
     * With no replay and no buffer, an emit made while nothing is collecting is dropped, and while
     * a collector is active emit suspends until it takes the value.
     */
    private val _uiEvent = MutableSharedFlow<VipState>()
    val uiEvent = _uiEvent.asSharedFlow()

    /**
     * Set once an order is created, and cleared by checkPayment only after a query returns; if the
     * query throws, the id stays and the next resume queries it again.
     */
    var orderId: String? = null

    /**
     * Keeps reportDbPaySuc from reporting more than once per ViewModel, even if several orders
     * succeed.
     */
    var isReportDbPaySuc: Boolean = false

    /**
     * Fills the static benefit list and then starts the network load, so fetching begins as soon
     * as the ViewModel is created.
     */
    init {

        val vipEquityList = arrayListOf<VipEquityBean>()
        vipEquityList.add(VipEquityBean(R.drawable.ic_buyvip_imgsong, "照片唱歌"))
        vipEquityList.add(VipEquityBean(R.drawable.ic_buyvip_imgdance, "照片跳舞"))
        vipEquityList.add(VipEquityBean(R.drawable.ic_buyvip_numberpeople, "口播数字人"))
        vipEquityList.add(VipEquityBean(R.drawable.ic_buyvip_imgvideo, "照片互动视频"))
        vipEquityList.add(VipEquityBean(R.drawable.ic_buy_special_imgvideo, "照片特效视频"))
        vipEquityList.add(VipEquityBean(R.drawable.ic_bugvip_imgtovideo, "图生视频"))
        vipEquityList.add(VipEquityBean(R.drawable.ic_vipbuy_wordtovideo, "文生视频"))
        vipEquityList.add(VipEquityBean(R.drawable.ic_vipbuy_aitoimg, "AI生图"))
        vipEquityList.add(VipEquityBean(R.drawable.ic_vipbuy_ai_retouch_img, "AI修图"))
        vipEquityList.add(VipEquityBean(R.drawable.ic_vipbuy_worksdown, "作品导出"))
        vipEquityList.add(VipEquityBean(R.drawable.ic_vipbuy_fast, "快速生成"))
        vipEquityList.add(VipEquityBean(R.drawable.ic_vipbuy_update, "功能更新中"))

        updateUiState { it.copy(vipEquityList = vipEquityList) }

        getBuyVipInfo()
    }

    /**
     * A plain read followed by a write, unlike the compareAndSet loops used by the coupon methods.
     */
    fun updateUiState(transform: ((BuyVipUiState2) -> BuyVipUiState2)) {
        _uiState.value = transform.invoke(_uiState.value)
    }

    /**
     * Runs on every resume, including the return from the payment app, which is when a pending
     * order gets checked.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        checkPayment()
    }

    private suspend fun aLiPay(activity: Activity, payParams: RechargeVipParams) {
        // Emitted before the request; a failed response then emits PaymentError2 followed by
        // VipStateSuccess, while a successful one leaves the next event to checkPayment.
        _uiEvent.emit(VipStateFailure.INSTANCE)
        val response =
            mainApiService.rechargeVipAliPay(payParams)
        if (response.isSuccessful()) {
            // The order number is stored before the payment app opens so checkPayment can query it
            // on resume; if data has another type, the cast throws and buyPay's catch reports it.
            orderId = (response.data as RechargeVipRespAlipay).outTradeNo
            AppUtil.startAlipayPay(activity, (response.data as RechargeVipRespAlipay).orderStr)
        } else {
            _uiEvent.emit(PaymentError2(response.msg))
            _uiEvent.emit(VipStateSuccess.INSTANCE)
        }
    }

    private suspend fun wxPay(activity: Activity, payParams: RechargeVipParams) {
        // This check runs before any event is emitted, so a missing WeChat app produces only the
        // error event.
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            _uiEvent.emit(PaymentError2("未安装微信"))
            return
        }
        _uiEvent.emit(VipStateFailure.INSTANCE)
        val response =
            mainApiService.rechargeVip(payParams)
        if (response.isSuccessful()) {
            // Null data emits nothing and stores no orderId.
            val rechargeVip = response.data as RechargeVipResp?
            if (rechargeVip != null) {
                orderId = rechargeVip.outTradeNo
                val appId = rechargeVip.appId
                val partnerId = rechargeVip.partnerId
                val nonceStr = rechargeVip.nonceStr
                val prepayId = rechargeVip.prepayId
                val timestamp = rechargeVip.timestamp
                val sign = rechargeVip.phoneAppSign
                // If wxApi is null the safe call skips the request, but orderId has already been
                // set.
                WechatAuthHelper.wxApi?.sendReq(PayReq().apply {
                    this.appId = appId
                    this.partnerId = partnerId
                    this.prepayId = prepayId
                    this.packageValue = "Sign=WXPay"
                    this.nonceStr = nonceStr
                    this.timeStamp = timestamp.toString()
                    this.sign = sign
                }, MediaUtils())
            }
        } else {
            _uiEvent.emit(PaymentError2(response.msg))
            _uiEvent.emit(VipStateSuccess.INSTANCE)
        }
    }

    /**
     * 支付购买Vip
     *
     * @param payItemId 要购买的Id，不传则使用当前选中
     * @param payWay 支付方式，不传则默认当前选中
     */
    fun buyPay(context: Activity, payItemId: Int = -1, payWay: Int = -1) {
        // A snapshot taken before launching, so state changes made after this call do not affect
        // this purchase.
        val uiState = _uiState.value
        viewModelScope.launch {
            try {
                // -1 means use the selected plan: with selectShopIndex 2 this takes
                // shopList[2].id, a null shopList or null id gives 0, and an index out of range
                // throws into the catch below.
                val currentShop = payItemId
                    .takeIf { it == -1 }
                    ?.let {
                        uiState.shopList?.get(uiState.selectShopIndex)?.id ?: 0
                    } ?: payItemId
                // -1 means use the payment method currently chosen in the state.
                val currentPayWay = payWay.takeIf { it == -1 }?.let { uiState.currentPayWay }
                    ?: payWay
                // random nonce for the order request, hex encoded
                val nonceBytes = ByteArray(16)
                SecureRandom().nextBytes(nonceBytes)
                Log.i("WechatPayManager", "generateNonceStr: bytes:$nonceBytes")
                // 16 random bytes become 32 lowercase hex characters, and a byte of -1 formats as
                // "ff".
                val nonceStr = nonceBytes.joinToString("") { "%02x".format(it) }
                val rechargeVipInfo = RechargeVipParams(
                    itemId = currentShop,
                    transactionType = 1,
                    requestId = nonceStr,
                    channel = currentPayWay
                )
                Analytics.reportPayStart(JSONObject())
                HiLogger.instance!!.d("新开通会员_巨量_game_addiction")
                // Channel 1 goes to WeChat, and every other value goes to Alipay.
                if (currentPayWay == 1) {
                    wxPay(context, rechargeVipInfo)
                } else {
                    aLiPay(context, rechargeVipInfo)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Connection, host-lookup and HTTP exceptions map to a fixed no-network message;
                // any other exception uses its own message, or an empty string.
                val errorMessage = when (e) {
                    is ConnectException, is UnknownHostException, is HttpException -> {
                        "当前无可用网络"
                    }

                    else -> {
                        e.message.orEmpty()
                    }
                }
                _uiEvent.emit(PaymentError2(errorMessage))
                _uiEvent.emit(VipStateSuccess.INSTANCE)
            }
        }
    }

    fun buyVipReport(moment: Int) {
        // Reads a stored JSON report list from the "ngai" preferences; a missing or blank value
        // sends no request, and the stored list is left in place afterwards.
        val json =
            SPUtils.getInstance("ngai", 0).getString("key_buy_vip_report_page", null)
        if (json.isNullOrBlank()) {
            return
        }
        val reportList = AppUtil.parseReportList(json)
        // Every entry gets the same moment, and only the last one is flagged as the last page, so
        // three entries get 0, 0 and 1.
        reportList.forEachIndexed { index, param ->
            param.moment = moment
            param.lastBrowsePage = if (index == reportList.size - 1) 1 else 0
        }

        viewModelScope.launch {
            try {
                val httpResp =
                    mainApiService.buyVipReportPage(reportList)
                if (httpResp.isSuccessful()) {
                    Log.d("GLJ", "开通vip上报成功-buyVipVm-$moment")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    /**
     * Shows the loading view, then replaces the lists from the response; selectShopIndex is kept,
     * so after a reload it points into the new shopList.
     */
    fun getBuyVipInfo() {
        updateUiState { it.copy(showLoadView = true, showErrorView = false) }
        viewModelScope.launch {
            try {
                val buyVip = mainApiService.buyVip(1)
                // currentPayWay becomes the first entry of payWayList, or 1 when the list is null.
                if (buyVip.isSuccessful()) {
                    updateUiState {
                        it.copy(
                            showLoadView = false,
                            showErrorView = false,
                            bannerList = buyVip.data.banner?.bannerList,
                            choseVipBook = buyVip.data.choseVipBook,
                            shopList = buyVip.data.items,
                            payWayList = buyVip.data.payWayList,
                            slideTime = buyVip.data.banner?.slideTime,
                            specialItem = buyVip.data.specialItem,
                            currentPayWay = buyVip.data.payWayList?.get(0) ?: 1
                        )
                    }
                } else {
                    ToastUtils.showShort(buyVip.msg)
                    // A failed response and a thrown exception both end on the error view, with a
                    // toast of the message.
                    updateUiState { it.copy(showLoadView = false, showErrorView = true) }
                }
            } catch (e: Exception) {
                HiLogger.instance!!.error(e.message.orEmpty())
                val errorMessage = when (e) {
                    is ConnectException, is UnknownHostException, is HttpException -> {
                        "当前无可用网络"
                    }

                    else -> {
                        e.message.orEmpty()
                    }
                }
                ToastUtils.showShort(errorMessage)
                updateUiState { it.copy(showLoadView = false, showErrorView = true) }
            }
        }
    }

    /**
     * Only orderId links this check to the payment started earlier; on success the events go out
     * in order (dialog, VipStateLoading), then userHasPaid is set, the info reloads, the report is
     * sent with moment 2 and analytics run.
     */
    private fun checkPayment() {
        viewModelScope.launch {
            try {
                // The return still runs the finally block, so VipStateSuccess.INSTANCE is emitted
                // even with no pending order.
                if (orderId.isNullOrEmpty()) {
                    return@launch
                } else {

                    val buyVip =
                        mainApiService.queryAndUpdateOrder(orderId!!)
                    if (buyVip.data?.status == true) {
                        // expireTime is read as epoch milliseconds and formatted in the device's
                        // default time zone, so 0 becomes 1970.01.01 in UTC.
                        val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd")
                        val result = simpleDateFormat.format(Date(buyVip.data!!.expireTime))
                        _uiEvent.emit(ShowPaySuccessDialog2(result))
                        _uiEvent.emit(VipStateLoading.INSTANCE)
                        updateUiState { it.copy(userHasPaid = true) }
                        getBuyVipInfo()
                        buyVipReport(2)

                        reportDbPaySuc()
                    } else {
                        // Sent when data is null or status is not true; the id is cleared either
                        // way, so it is not checked again.
                        _uiEvent.emit(VipStateNone.INSTANCE)
                    }
                    orderId = null
                }
            } catch (e: Exception) {
                HiLogger.instance!!.error(e.message.orEmpty())
            } finally {
                _uiEvent.emit(VipStateSuccess.INSTANCE)
            }
        }
    }


    private fun reportDbPaySuc() {
        if (isReportDbPaySuc) return
        // Uses the plan selected at the time of the check and returns quietly when shopList is
        // null.
        val currentShopItem = _uiState.value.shopList?.get(_uiState.value.selectShopIndex) ?: return
        // report only for the configured percentage of purchases
        val probability = NgaiApp.instance.probability ?: 100
        if (probability > 0 && (probability >= 100 || Random.nextInt(100) < probability)) {

            // A null price is sent as 0, and pay way 1 is labelled wechat, any other value alipay.
            Analytics.reportPurchase(
                currentShopItem.currentPrice ?: 0,
                currentShopItem.showName.toString(),
                currentShopItem.id.toString(),
                if (_uiState.value.currentPayWay == 1) "wechat" else "alipay"
            )
            HiLogger.instance!!.d("新开通会员_巨量_purchase")
            // These two flags are set only when the report is sent, so a skipped report leaves
            // isVip unchanged and lets a later success try again.
            NgaiApp.instance.isVip = true
            isReportDbPaySuc = true
        }
    }


    /**
     * Retries the compareAndSet until it writes without a concurrent change in between, then emits
     * VipStateExpired.
     */
    fun startCouponDisabledAnime() {
        viewModelScope.launch {
            while (true) {
                val uiState = _uiState.value
                val newUiState = uiState.copy(couponEnabled = false)
                if (_uiState.compareAndSet(uiState, newUiState)) {
                    break
                }
            }
            _uiEvent.emit(VipStateExpired.INSTANCE)
        }
    }

    /**
     * Same retry loop as the disabled case, setting couponEnabled to true and then emitting
     * VipStateCancelled.
     */
    fun startCouponEnabledAnime() {
        viewModelScope.launch {
            while (true) {
                val uiState = _uiState.value
                val newUiState = uiState.copy(couponEnabled = true)
                if (_uiState.compareAndSet(uiState, newUiState)) {
                    break
                }
            }
            _uiEvent.emit(VipStateCancelled.INSTANCE)
        }
    }


}
