/*
 * Turns a socket timeout from the rest of the chain into a new SocketTimeoutException with a fixed
 * message, after logging the original. Other exceptions pass through unchanged.
 */
package network

import android.util.Log
import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.Response

class NoNetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            return chain.proceed(chain.request())
        } catch (e: SocketTimeoutException) {
            Log.e("NetworkModule", "getBasicOKHttpClientBuilder: ${e.message}")
            throw  SocketTimeoutException("当前无可用网络")
        }


    }
}
