/*
 * Sets each request's Authorization header to the stored login token, replacing any earlier value
 * of that header.
 */
package network

import okhttp3.Interceptor
import okhttp3.Response
import unnamed.EncryptedUserDataManager

class TokenHeaderInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Missing login data or a missing token gives an empty header value rather than leaving
        // the header off.
        val token = EncryptedUserDataManager.getLoginData()?.token?:""
        val request = chain.request().newBuilder()
            .header("Authorization",token)
            .build()
        return chain.proceed(request)
    }
}
