package verify

import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet

/**
 * Answer of the one-key login environment check (UMVerifyHelper.checkEnvAvailable): the SDK
 * reports "600024" through onTokenSuccess when one-key login can be used, anything else means
 * it can't.
 */
fun interface OneKeyEnvListener : UMTokenResultListener {
    fun onResult(available: Boolean)

    override fun onTokenSuccess(ret: String?) {
        onResult(UMTokenRet.fromJson(ret).code == "600024")
    }

    override fun onTokenFailed(ret: String?) {
        onResult(false)
    }
}
