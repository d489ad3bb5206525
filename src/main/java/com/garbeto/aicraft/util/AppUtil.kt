/*
 * Helpers used across the app: Umeng event wrappers, Alipay launch, AES decryption, a network
 * check, a purchase-page history, the A/B group, and navigation to web and membership screens.
 * Each event wrapper builds a fresh map, usually holding only a button name, and sends it under a
 * fixed or caller-chosen event id. The "ngai" SharedPreferences file is the shared state:
 * saveBuyVipReport reads and rewrites its JSON history there, and getAbTestGroup reads the A/B
 * group that openVipPage and HeaderInterceptor act on. decryptAes wraps decrypt so that input not
 * in the "IV:ciphertext" form comes back unchanged. The file also defines a 1200 ms
 * throttled-click extension on View and a PayTask wrapper.
 */
package com.garbeto.aicraft.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.view.View
import app.di.AppHolder
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garbeto.aicraft.model.report.BuyVipReportPageParams
import com.garbeto.aicraft.ui.personal.vip.BuyVipActivity
import com.garbeto.aicraft.ui.personal.vip.MemberShipActivity
import com.garbeto.aicraft.ui.setttings.WebViewActivity
import com.umeng.analytics.MobclickAgent
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds no fields of its own; every piece of state it touches lives in SharedPreferences or in the
 * SDKs it calls.
 */
object AppUtil {

    /**
     * The receiver, which may be null, is passed as the context, and creationId is recorded under
     * the source-page key, not as a button name.
     */
    fun ContextWrapper?.reportDetailedWorkClick(buttonName: String?, creationId: String) {
        val hashMap = HashMap<String, Any?>()
        hashMap["Um_Key_ButtonName"] = buttonName
        hashMap["Um_Key_SourcePage"] = creationId
        MobclickAgent.onEventObject(
            this,
            "HP_DetailedWork_Event_Click",
            hashMap
        )
    }

    /**
     * Although the parameter is called buttonName, its value is stored under Um_Key_Reasons, so
     * callers pass the failure reason here.
     */
    fun reportVipFailed(ctx: Context?, buttonName: String) {
        val hashMap = HashMap<String, Any>()
        hashMap["Um_Key_Reasons"] = buttonName
        MobclickAgent.onEventObject(
            ctx,
            "Um_Event_VipFailed",
            hashMap
        )
    }

    fun Context?.reportMyDetailedWorkClick(button: String?) {
        val hashMap = HashMap<String, Any?>()
        hashMap["Um_Key_ButtonName"] = button
        MobclickAgent.onEventObject(
            this,
            "My_DetailedWork_Event_Click",
            hashMap
        )
    }

    /**
     * This and the two wrappers below share one shape: a single button-name entry sent under a
     * per-feature event id.
     */
    fun ContextWrapper?.reportPicToVideoClick(buttonName: String) {
        val hashMap = HashMap<String, Any>()
        hashMap["Um_Key_ButtonName"] = buttonName
        MobclickAgent.onEventObject(this, "PicToVideo_Event_Click", hashMap)
    }

    fun ContextWrapper?.reportTxtToVideoClick(buttonName: String) {
        val hashMap = HashMap<String, Any>()
        hashMap["Um_Key_ButtonName"] = buttonName
        MobclickAgent.onEventObject(this, "TxtToVideo_Event_Click", hashMap)
    }

    fun ContextWrapper?.reportAiDrawClick(buttonName: String) {
        val hashMap = HashMap<String, Any>()
        hashMap["Um_Key_ButtonName"] = buttonName
        MobclickAgent.onEventObject(this, "AiDraw_Event_Click", hashMap)
    }


    /**
     * 支付宝支付接口
     */
    fun startAlipayPay(
        activity: Activity,
        orderInfo: String
    ) {
        // payV2 blocks until the payment ends, so it runs on IO; payWithAlipay then handles the
        // result on the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            payWithAlipay(activity, orderInfo)
        }
    }

    /**
     * Generic form where the caller picks the event id; a null button is kept in the map as a null
     * value.
     */
    fun Context?.reportEvent(eventId: String?, button: String?) {
        val hashMap = HashMap<String, Any?>()
        hashMap["Um_Key_ButtonName"] = button
        MobclickAgent.onEventObject(
            this,
            eventId,
            hashMap
        )
    }

    /** [decrypt] for a media URL that may come encrypted; one not in that form is used as it is. */
    fun decryptAes(data: String?): String? = data?.let { runCatching { decrypt(it) }.getOrDefault(it) }

    /**
     * 解密 "IV:密文"（均为 Base64）格式的数据，使用 AES/CBC/PKCS5Padding。
     */
    fun decrypt(data: String): String {
        // limit = 2 splits only at the first colon. For "abc" the result has one part, so this
        // throws and decryptAes returns "abc" as it is; a second colon stays in the ciphertext
        // part and makes its Base64 decoding fail.
        val parts = data.split(":", limit = 2)
        if (parts.size != 2) {
            throw IllegalArgumentException("无效的加密数据格式")
        }
        // The key is decoded again on every call. cipher.init accepts only 16-, 24- or 32-byte AES
        // keys and throws InvalidKeyException for other lengths.
        val keyBytes = Base64.getDecoder().decode("REPLACE_WITH_BASE64_AES_KEY")
        val keySpec = SecretKeySpec(keyBytes, "AES")
        // The IV must decode to exactly 16 bytes, the AES block size, or cipher.init throws
        // InvalidAlgorithmParameterException.
        val ivBytes = Base64.getDecoder().decode(parts[0])
        val ivSpec = IvParameterSpec(ivBytes)
        val encrypted = Base64.getDecoder().decode(parts[1])
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
        // doFinal also strips the PKCS5 padding, so a wrong key or damaged ciphertext usually
        // fails here with BadPaddingException instead of returning garbage.
        val decrypted = cipher.doFinal(encrypted)
        // Bytes are decoded with the platform default charset, which is UTF-8 on Android.
        return String(decrypted)
    }

    /**
     * 判断当前默认网络环境是否可用。
     * 这个方法只检查系统标记的默认网络是否有（基本）连接。
     */
    fun isNetworkAvailable(): Boolean {
        // Uses the application context, so this works without an Activity. Only the transport type
        // is checked, not NET_CAPABILITY_VALIDATED, so Wi-Fi joined without internet access still
        // counts as available, while a network carried only by another transport counts as
        // unavailable.
        val connectivityManager =
            AppHolder.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // 1. 获取默认（活跃）的网络
        val activeNetwork: Network = connectivityManager.activeNetwork ?: return false

        // 2. 获取该网络的能力
        val networkCapabilities: NetworkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        // 3. 检查能力，判断是否是我们关心的网络类型
        // 你可以根据需要调整网络类型的判断条件
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    /**
     * 用于将购买会员的上报页面信息保存到本地的 SharedPreferences 中。
     *
     * 实现目标：
     * 1. 存储格式为字符串，并确保其可以转换回 [BuyVipReportPageParams] 类型的对象列表。
     * 2. 最多保留最近的10条记录，如果数量超过则删除最旧的记录。
     *
     * 数据结构: List<[BuyVipReportPageParams]> -> JSON String -> SharedPreferences
     *
     * @param viewType 用户选择的类型 (1: 功能, 0 (或其他): 模板)
     * @param id 功能页的ID或模板页的名称
     */
    fun saveBuyVipReport(
        viewType: Int,
        id: String
    ) {
        // The "ngai" file also holds key_buy_vip_ab, which getAbTestGroup reads.
        val sp = SPUtils.getInstance("ngai", Context.MODE_PRIVATE)

        // 1. 从 SP 加载现有记录，如果不存在则创建新列表
        val currentRecords: MutableList<BuyVipReportPageParams> = sp.getString("key_buy_vip_report_page", null)?.let {
            // If the stored JSON can't be parsed, an empty list comes back, so the bad history is
            // dropped and overwritten by this save.
            parseReportList(it)
        } ?: mutableListOf() // 如果没有数据，初始化一个新的可变列表

        // 2. 创建当前新的记录
        val newRecord = BuyVipReportPageParams(
            pageType = viewType,
            pageName = if (viewType == 1) "功能_$id" else "模板_$id",
            browseTime = TimeUtils.getNowString()
        )

        // 3. 将新记录添加到列表中
        currentRecords.add(newRecord)

        // 4. 维护最多10条记录的限制 (FIFO - 先进先出)
        // 当列表大小超过10时，移除第一个（最旧的）元素
        while (currentRecords.size > 10) {
            // A loop instead of a single check also trims a stored list that is already too long.
            // With 10 stored entries, adding one makes 11 and one removal keeps the 10 newest.
            currentRecords.removeAt(0)
        }

        // 5. 将更新后的列表序列化为 JSON 字符串
        val jsonString = GsonUtils.toJson(currentRecords)

        // 6. 保存到 SharedPreferences，直接存储 String
        sp.put("key_buy_vip_report_page", jsonString)
    }

    /**
     * 专门用于解析上报记录列表 JSON 字符串的辅助函数。
     * 它使用 TypeToken 来告诉 Gson 要将 JSON 解析为一个 List<BuyVipReportPageParams>。
     * @param jsonString 从 SharedPreferences 中读取到的 JSON 字符串。
     * @return 成功解析后的 MutableList<BuyVipReportPageParams>，或解析失败时返回一个空列表。
     */
    fun parseReportList(jsonString: String?): MutableList<BuyVipReportPageParams> {
        // Null, empty or whitespace-only text returns an empty list without calling Gson.
        if (jsonString.isNullOrBlank()) {
            return mutableListOf()
        }
        return try {
            // The anonymous subclass keeps the generic element type at runtime, so Gson builds
            // BuyVipReportPageParams objects instead of generic maps.
            val listType = object : TypeToken<MutableList<BuyVipReportPageParams>>() {}.type
            // Gson returns null for input such as the JSON literal null, hence the fallback to an
            // empty list.
            Gson().fromJson<MutableList<BuyVipReportPageParams>>(jsonString, listType)
                ?: mutableListOf<BuyVipReportPageParams>()
        } catch (e: Exception) {
            // Any exception is caught and printed, so callers never see a parse failure, only an
            // empty list.
            e.printStackTrace()
            // 解析失败，返回空列表
            mutableListOf<BuyVipReportPageParams>()
        }
    }

    fun getAppConfig(): OneKeyLoginHelper {
        return OneKeyLoginHelper.lazyInstance.value
    }

    /** Opens url in WebViewActivity, from the application context (hence a new task). */
    @JvmStatic
    fun jumpToWeb(url: String) {
        val app = AppHolder.getApp()
        app.startActivity(Intent(app, WebViewActivity::class.java).putExtra("url", url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Java-callable form of View.setThrottledClickListener. */
    @JvmStatic
    fun setThrottledClickListener(view: View, onClick: (View) -> Unit) {
        view.setThrottledClickListener(onClick)
    }

    // 获取当前的 AB 测试分组
    fun getAbTestGroup(): String? {
        // 默认返回null，表示未找到或尚未分组
        return SPUtils.getInstance("ngai", Context.MODE_PRIVATE).getString("key_buy_vip_ab", null)
    }

    /**
     * Only group "b" opens BuyVipActivity, and then the three other arguments are ignored. Any
     * other group, including null before a group is stored, opens MemberShipActivity with extras,
     * and a null from is sent as "" so that extra is never null.
     */
    fun openVipPage(context: Context, isVip: Boolean, vipExpireDate: String?, from: String?) {
        if (getAbTestGroup() == "b") {
            context.startActivity(Intent(context, BuyVipActivity::class.java))
        } else {
            val source = from ?: ""
            val intent = Intent(context, MemberShipActivity::class.java)
            intent.putExtra("isVip", isVip)
            intent.putExtra("vipExpireDate", vipExpireDate)
            intent.putExtra("from", source)
            context.startActivity(intent)
        }
    }

}
/**
 * Each call creates a new PayTask around the given activity and returns payV2's result map
 * unchanged.
 */
private class AlipayManagerPay(private val activity: Activity) {
    fun pay(orderInfo: String): Map<String, String> {
        val alipay = PayTask(activity)
        return alipay.payV2(orderInfo, true)
    }
}

// 扩展函数，用于设置防抖动点击监听器
// 使用 1200 作为防抖动时间（毫秒）
fun View.setThrottledClickListener(onClick: (View) -> Unit) {
    // 这里的逻辑就是将所有需要设置防抖动监听器的地方，
    // 都改用这个函数来设置。
    this.setOnClickListener(DebouncedClickListener({ onClick(it) }, 1200L))
}
