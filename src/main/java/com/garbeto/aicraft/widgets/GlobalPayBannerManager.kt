/*
 * Shows a time-limited offer banner in a window overlay, counts down to the offer's expiry, and
 * starts a payment when the banner is tapped. Callers set windowManager, composeView, currentItem
 * and showing before calling addToWindow. GlobalBannerUI renders only while showing is true and
 * currentItem is set, and dismiss removes the view and clears showing. A tap bumps a counter whose
 * LaunchedEffect calls purchase, which requests an order through either the Alipay or the WeChat
 * path, stores the order number on the app instance, launches the payment, and then calls
 * buyVipReport with moment 1.
 */
package com.garbeto.aicraft.widgets

import analytics.Analytics
import app.di.AppComponentImpl
import android.app.Activity
import android.util.Log
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.R
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.model.personal.SpecialItem
import com.garbeto.aicraft.ui.personal.data.RechargeVipParams
import com.garbeto.aicraft.util.AppUtil
import com.garbeto.aicraft.util.FormatUtil
import com.garbeto.aicraft.util.MediaUtils
import com.garbeto.aicraft.util.WechatAuthHelper
import com.tencent.mm.opensdk.modelpay.PayReq
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.delay
import java.security.SecureRandom
import java.util.Locale
import network.ServiceCallbacks
import org.json.JSONObject

/**
 * Global top pay banner shown in a window overlay.
 */
object GlobalPayBannerManager {
    /** The app component, reached as an entry point from the application. */
    @JvmField
    val entryPoint: Lazy<ServiceCallbacks> = lazy { EntryPointAccessors.fromApplication(NgaiApp.appContext, ServiceCallbacks::class.java) }

    /**
     * Resolved on first use, so the entry point and the cast run only when purchase or
     * buyVipReport first calls the API.
     */
    private val apiService: MainApiService by lazy { (entryPoint.value as AppComponentImpl).mainApiServiceProvider.get() }

    /**
     * Shared overlay state, written by callers and cleared in part by dismiss; showing gates
     * whether GlobalBannerUI draws anything.
     */
    var windowManager: WindowManager? = null
    var composeView: ComposeView? = null
    var currentItem: SpecialItem? = null
    var showing: Boolean = false

    /** Adds the banner's compose view to the window. */
    fun addToWindow(params: WindowManager.LayoutParams) {
        // If windowManager is null the add is skipped, and any exception from addView is only
        // printed, so showing is not changed by a failed add.
        try {
            GlobalPayBannerManager.windowManager?.addView(
                GlobalPayBannerManager.composeView,
                params
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismiss(showSuccessToast: Boolean = false) {
        // A failed removal is logged and swallowed, and showing is still set to false afterwards,
        // so the UI stops rendering even if the view stayed attached.
        try {
            windowManager?.removeView(composeView)
            Log.d("GLJ", "销毁")
        } catch (e: Exception) {
            Log.d("GLJ", e.message ?: "未知")
            e.printStackTrace()
        }
        showing = false
        if (showSuccessToast) {
            ToastUtils.showShort(R.string.pay_success)
        }
    }

    @Composable
    fun GlobalBannerUI(activity: Activity) {
        // An early return here lets a recomposition after dismiss draw nothing.
        if (!showing) return

        val item = currentItem ?: return

        // Computed once, when this state is first remembered; for example, an expireTime 90,500 ms
        // ahead gives 90 seconds, and a past expireTime gives 0.
        var leftTime: Long by remember {
            mutableLongStateOf(
                ((item.expireTime - System.currentTimeMillis()) / 1000).coerceAtLeast(
                    0L
                )
            )
        }

        // Keyed on Unit, so it runs once per composition and decrements one second per tick until
        // zero. It does not re-read the clock, so leftTime only follows expireTime as closely as
        // the delays do.
        LaunchedEffect(Unit) {
            while (true) {
                delay(1000)
                if (leftTime > 0) {
                    leftTime--
                } else {
                    break
                }
            }
        }

        Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            // Each click bumps the counter, which restarts the effect that runs the purchase
            val clickCount = remember { mutableIntStateOf(0) }
            // The counter starts at 0, so the first run of this effect does nothing. Each later
            // tap restarts it, and the effect reads currentItem at that moment rather than the
            // item captured above.
            LaunchedEffect(clickCount.intValue) {
                if (clickCount.intValue > 0) {
                    currentItem?.let { purchase(it, activity) }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp)
                    .background(Color(4294632136), RoundedCornerShape(8.dp))
                    .padding(horizontal = 8.dp, vertical = 10.dp)
                    .clickable { clickCount.intValue++ },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Splits seconds into parts; for example, 3725 gives 1, 2 and 5, shown as
                // 01:02:05, while 125 gives h of 0, so the hour part is left out and it shows
                // 02:05.
                val total = leftTime
                val h = total / 3600
                val m = (total % 3600) / 60
                val s = total % 60

                Text(
                    buildAnnotatedString {
                        append("在 ")
                        val countdown =
                            buildString {
                                if (h > 0) append(
                                    String.format(
                                        Locale.CHINA,
                                        "%02d",
                                        h
                                    ) + ":"
                                )
                                append(String.format(Locale.CHINA, "%02d", m) + ":")
                                append(String.format(Locale.CHINA, "%02d", s))
                            }

                        withStyle(SpanStyle(color = Color(4292547605))) {
                            append(countdown)
                        }
                        // popPrice is divided by 100 before FormatUtil formats it; for example,
                        // 990 becomes 9.9.
                        val price = item.popPrice / 100f
                        val name = item.showName
                        append(" 内支付享 ¥" + FormatUtil.formatFloat(price) + "元/${name}")
                    },
                    modifier = Modifier.weight(1f),
                    color = Color(4281348146),
                    fontSize = 14.sp
                )

                Text(
                    text = "限时特价",
                    modifier = Modifier.background(
                        Brush.linearGradient(listOf(Color(4293304411), Color(4293027653))),
                        shape = RoundedCornerShape(8.dp)
                    ).padding(horizontal = 9.dp, vertical = 5.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }

            // Tapping close calls dismiss with no toast.
            Image(
                painter = painterResource(R.drawable.ic_pay_banner_close),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd).clickable { dismiss() }
                    .padding(start = 20.dp, bottom = 20.dp)
            )
        }
    }

    suspend fun purchase(item: SpecialItem, activity: Activity) {
        val itemIdString = item.itemId

        // Sixteen random bytes become a 32-character lowercase hex string that is sent as the
        // requestId.
        val data = ByteArray(16)
        java.security.SecureRandom().nextBytes(data)
        Log.i("WechatPayManager", "generateNonceStr: bytes:" + data)

        val randomString = data.joinToString("") { "%02x".format(it) }

        // A payWay of 1 takes the WeChat path below, and any other value takes the Alipay path.
        val payWay = item.payWay
        val params = RechargeVipParams(
            itemId = itemIdString,
            transactionType = 1,
            requestId = randomString,
            channel = payWay
        )

        // Reports the payment start with an empty JSON payload before either path runs.
        Analytics.reportPayStart(JSONObject())


        if (payWay != 1) {
            val resp = apiService.rechargeVipAliPay(params)
            if (resp.isSuccessful) {
                val alipay = resp.data
                val orderStr = alipay.orderStr
                // The order number is kept on the app instance before the Alipay app is launched.
                NgaiApp.instance.currentTopBannerOrderId = alipay.outTradeNo
                AppUtil.startAlipayPay(activity, orderStr)
                // Moment 1 marks the report as sent when the payment is launched.
                buyVipReport(1)
            } else {
                ToastUtils.showShort(resp.msg)
            }

            return
        }

        // The WeChat package check comes before the order request, so no order is created when
        // WeChat is missing.
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            ToastUtils.showShort("未安装微信")
            return
        }

        // Call the recharge VIP API
        val resp = apiService.rechargeVip(params)
        if (resp.isSuccessful) {
            // Assigned before the null check, so a success with no data stores null here.
            NgaiApp.instance.currentTopBannerOrderId = resp.data?.outTradeNo
            resp.data?.let {
                val appId = it.appId
                val partnerId = it.partnerId
                val nonceStr = it.nonceStr
                val prepayId = it.prepayId
                val timeStamp = it.timestamp
                val sign = it.phoneAppSign

                val req = PayReq()
                req.appId = appId
                req.partnerId = partnerId
                req.prepayId = prepayId
                // The WeChat Pay SDK expects this fixed package value for app payments.
                req.packageValue = "Sign=WXPay"
                req.nonceStr = nonceStr
                req.timeStamp = timeStamp.toString()
                req.sign = sign

                // If wxApi is null, the request is skipped without any message.
                WechatAuthHelper.wxApi?.sendReq(req, MediaUtils())
            }
            // Runs on any successful response, even when data was null and no payment was sent.
            buyVipReport(1)
        } else {
            ToastUtils.showShort(resp.msg)
        }
    }

    suspend fun buyVipReport(moment: Int) {
        // Moment 2 is skipped once a moment-2 report has succeeded, because that success sets the
        // flag on the app instance.
        if (moment == 2 && NgaiApp.instance.isReportBuyVipInfoWithPaySuc) return

        // Build params
        val keyBuyVipReportPage = "key_buy_vip_report_page"
        // A missing or blank stored list means there is nothing to report, so the method returns.
        val json = SPUtils.getInstance("ngai", 0).getString(keyBuyVipReportPage, null)
        if (json.isNullOrBlank()) return

        val params = AppUtil.parseReportList(json)
        // Every entry gets this moment, and only the last entry is marked as the last browsed
        // page; for example, three entries get 0, 0 and 1.
        params.forEachIndexed { index, p ->
            p.moment = moment
            p.lastBrowsePage = if (index == params.lastIndex) 1 else 0
        }
        // Network errors are printed and not retried. The moment-2 flag is set only after a
        // successful response.
        try {
            val resp = apiService.buyVipReportPage(params)
            if (resp.isSuccessful) {
                Log.d("GLJ", "开通vip上报成功——顶部弹窗-" + moment)
                if (moment == 2) {
                    NgaiApp.instance.isReportBuyVipInfoWithPaySuc = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
