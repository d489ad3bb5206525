package analytics

import android.util.Log
import org.json.JSONObject

/**
 * Ad-conversion reporting (login, pay start, purchase). No conversion SDK is called here, so each
 * event is only logged.
 */
object Analytics {
    private const val TAG = "Analytics"

    /** A completed login; method is "phone" or "wechat". */
    @JvmStatic
    fun reportLogin(method: String) {
        Log.d(TAG, "login: $method")
    }

    /** A payment was started; params carries the event's extra fields. */
    @JvmStatic
    fun reportPayStart(params: JSONObject) {
        Log.d(TAG, "pay start: $params")
    }

    /** A paid order: price in fen, the item's name and id, and "wechat" or "alipay". */
    @JvmStatic
    fun reportPurchase(price: Int, name: String, id: String, payType: String) {
        Log.d(TAG, "purchase: $name($id) $price $payType")
    }
}
