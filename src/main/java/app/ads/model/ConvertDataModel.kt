/*
 * Holds the data for one conversion report: identifiers, callback URL, event list, sizes and
 * optional device info. Two lazily built parameter containers, one JSON and one map, share the key
 * "u_t", and setting deviceInfo keeps that key in step in both.
 */
package app.ads.model

import network.NetworkResult2
import com.bytedance.ads.convert.flat.d.`c$a`
import com.bytedance.ads.convert.flat.d.`c$b`
import org.json.JSONArray
import org.json.JSONObject

class ConvertDataModel {

    var appId: String = ""
    var deviceId: String = ""
    var packageName: String = ""
    var callbackUrl: String = ""
    var eventArray: JSONArray = JSONArray()
    var sizes: IntArray = intArrayOf()
    var deviceInfo: NetworkResult2? = null
        set(value) {
            jsonParams.value.put("u_t", value?.a())
            mapParams.value["u_t"] = value?.a() ?: JSONObject()
            field = value
        }
    val jsonParams: Lazy<JSONObject> = lazy(`c$b`(this))
    val mapParams: Lazy<HashMap<String, Any>> = lazy(`c$a`(this))

    constructor()
    /**
     * A shallow copy: eventArray and sizes end up as the same instances in both models. Assigning
     * deviceInfo runs the setter, so the copy's own params also get "u_t".
     */
    constructor(zDataModel: ConvertDataModel) : this() {
        appId = zDataModel.appId
        deviceId = zDataModel.deviceId
        packageName = zDataModel.packageName
        callbackUrl = zDataModel.callbackUrl
        eventArray = zDataModel.eventArray
        sizes = zDataModel.sizes
        deviceInfo = zDataModel.deviceInfo
    }

}
